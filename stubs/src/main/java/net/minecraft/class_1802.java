// Stand-in for the game's item list (class_1802): the ender pearl, plus a plain STONE for the host.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8634 = new class_1792();
    public static final class_1792 STONE = new class_1792();

    private class_1802() {
    }
}
