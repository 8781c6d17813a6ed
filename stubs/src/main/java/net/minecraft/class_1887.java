// Stand-in for the game's enchantment type (class_1887).
package net.minecraft;

public final class class_1887 {
    private class_1887() {
    }
}
