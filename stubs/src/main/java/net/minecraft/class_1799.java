// Stand-in for the game's item stack (class_1799); null item is the empty stack.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 other) {
        return item != null && item == other;
    }
}
