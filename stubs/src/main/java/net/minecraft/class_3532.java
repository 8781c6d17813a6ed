// Stand-in for the game's math helpers (class_3532), written from what the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /**
     * Exact, where the game's sine and cosine read a lookup table and differ slightly.
     */
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static float method_15363(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static int method_48781(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }
}
