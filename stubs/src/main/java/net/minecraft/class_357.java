// Stand-in for the game's slider (class_357): a value from 0 to 1 in field_22753; setting it calls
// method_25344 to apply it and method_25346 to relabel.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    protected class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(message);
        this.field_22753 = value;
    }

    /** What dragging the slider does: the value is kept within 0 to 1. */
    public void setValue(double value) {
        double clamped = Math.max(0.0, Math.min(1.0, value));
        // The game's slider relabels even on no change; here both calls need a change.
        if (clamped != field_22753) {
            field_22753 = clamped;
            method_25344();
            method_25346();
        }
    }

    protected abstract void method_25346();

    protected abstract void method_25344();
}
