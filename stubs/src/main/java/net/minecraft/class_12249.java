// Stand-in for the game's render layers (class_12249): the lines layer.
package net.minecraft;

public final class class_12249 {
    private static final class_12249 LINES = new class_12249();

    private class_12249() {
    }

    public static class_12249 method_76015() {
        return LINES;
    }
}
