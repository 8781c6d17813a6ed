// Stand-in for the game's status effects (class_1294): the two the mod reads.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5906 = new class_6880<>("slow_falling", null);
    public static final class_6880<class_1291> field_5907 = new class_6880<>("resistance", null);

    private class_1294() {
    }
}
