// Stand-in for the game's 3D vector (class_243), written from what the mod calls.
package net.minecraft;

public class class_243 {
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1019(class_243 o) {
        return method_1031(o.field_1352, o.field_1351, o.field_1350);
    }

    public class_243 method_1020(class_243 o) {
        return method_1031(-o.field_1352, -o.field_1351, -o.field_1350);
    }

    public class_243 method_1021(double f) {
        return new class_243(field_1352 * f, field_1351 * f, field_1350 * f);
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1027());
        return length < 1.0e-5 ? new class_243(0, 0, 0) : method_1021(1.0 / length);
    }

    public class_243 method_1036(class_243 o) {
        return new class_243(field_1351 * o.field_1350 - field_1350 * o.field_1351,
                field_1350 * o.field_1352 - field_1352 * o.field_1350,
                field_1352 * o.field_1351 - field_1351 * o.field_1352);
    }

    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    public double method_1025(class_243 o) {
        return method_1020(o).method_1027();
    }

    public double method_1022(class_243 o) {
        return Math.sqrt(method_1025(o));
    }

    /**
     * Rounds to two decimals; the game's vector prints each coordinate in full.
     */
    @Override
    public String toString() {
        return String.format("(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
    }
}
