// Stand-in for the game's entity attributes (class_5134): the two fall ones, each with its default.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<Double> field_49079 = new class_6880<>("safe_fall_distance", 3.0);
    public static final class_6880<Double> field_49077 = new class_6880<>("fall_damage_multiplier", 1.0);

    private class_5134() {
    }
}
