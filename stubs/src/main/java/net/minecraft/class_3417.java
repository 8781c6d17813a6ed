// Stand-in for the game's sound list (class_3417): the one sound the mod plays.
package net.minecraft;

public final class class_3417 {
    /**
     * A bare identifier, not a sound event as in the game.
     */
    public static final class_2960 field_15008 = class_2960.method_60655("minecraft", "field_15008");

    private class_3417() {
    }
}
