// Stand-in for the game's sound to play (class_1109): which sound and at what pitch.
package net.minecraft;

public record class_1109(class_2960 sound, float pitch) {
    public static class_1109 method_4758(class_2960 sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
