// Stand-in for the game's enchantment keys (class_1893): the two the mod reads.
package net.minecraft;

public final class class_1893 {
    public static final class_2378.Key<class_1887> field_9129 = new class_2378.Key<>("feather_falling");
    public static final class_2378.Key<class_1887> field_9111 = new class_2378.Key<>("protection");

    private class_1893() {
    }
}
