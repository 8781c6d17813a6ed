// Stand-in for the game's active status effect (class_1293): its amplifier, 0 for level I.
package net.minecraft;

public final class class_1293 {
    private final int amplifier;

    public class_1293(int amplifier) {
        this.amplifier = amplifier;
    }

    public int method_5578() {
        return amplifier;
    }
}
