// Stand-in for the game's registry keys (class_7924): the enchantment registry.
package net.minecraft;

public final class class_7924 {
    public static final class_2378.Key<class_2378<class_1887>> field_41265 = new class_2378.Key<>("enchantment");

    private class_7924() {
    }
}
