// Stand-in for the game's status effect type (class_1291).
package net.minecraft;

public final class class_1291 {
    private class_1291() {
    }
}
