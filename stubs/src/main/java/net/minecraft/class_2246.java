// Stand-in for the game's block list (class_2246): the blocks the mod names, plus plain AIR and STONE
// for the host. Those the mod looks for in the space above a landing spot let a pearl through.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248(false);
    public static final class_2248 STONE = new class_2248(true);
    public static final class_2248 field_10343 = new class_2248(false);
    public static final class_2248 field_16999 = new class_2248(false);
    public static final class_2248 field_27879 = new class_2248(false);
    public static final class_2248 field_16492 = new class_2248(false);
    public static final class_2248 field_9983 = new class_2248(false);
    public static final class_2248 field_10030 = new class_2248(true);
    public static final class_2248 field_10359 = new class_2248(true);
    public static final class_2248 field_21211 = new class_2248(true);

    private class_2246() {
    }
}
