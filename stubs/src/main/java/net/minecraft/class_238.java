// Stand-in for the game's axis-aligned box (class_238), written from what the mod calls.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    public class_238 method_991(class_238 o) {
        return new class_238(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ),
                Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }

    public class_238 method_1014(double d) {
        return new class_238(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }

    boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /**
     * A segment that starts inside the box hits at its start here; the game's box test counts only
     * faces entered from outside and gives empty.
     */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        Clip clip = clip(from, to);
        return clip == null ? Optional.empty() : Optional.of(clip.point);
    }

    /** Where the segment enters the box, and through which face. */
    record Clip(double t, class_243 point, class_2350 side) {}

    /**
     * Slab test. A segment starting inside enters at its start; one lying in a face's plane counts
     * only on the box's lower faces, as each block owns the space [n, n + 1).
     */
    Clip clip(class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        int axis = -1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (start[i] < min[i] || start[i] >= max[i]) return null;
                continue;
            }
            double t1 = (min[i] - start[i]) / d[i], t2 = (max[i] - start[i]) / d[i];
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                axis = i;
            }
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter >= exit || enter > 1 || exit <= 0) return null;
        double t = Math.max(enter, 0);
        class_2350 side = axis < 0 ? class_2350.field_11036 : class_2350.facing(axis, d[axis] < 0);
        return new Clip(t, new class_243(start[0] + d[0] * t, start[1] + d[1] * t, start[2] + d[2] * t), side);
    }
}
