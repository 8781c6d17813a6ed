// Stand-in for the game's block face direction (class_2350): UP under the name the mod calls, the
// other faces under plain names.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0), field_11036(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final class_2350[][] BY_AXIS = {{WEST, EAST}, {DOWN, field_11036}, {NORTH, SOUTH}};

    private final int x, y, z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The face along axis 0, 1 or 2 (x, y, z) whose normal points up that axis or down it. */
    static class_2350 facing(int axis, boolean positive) {
        return BY_AXIS[axis][positive ? 1 : 0];
    }

    public int method_10148() {
        return x;
    }

    public int method_10164() {
        return y;
    }

    public int method_10165() {
        return z;
    }
}
