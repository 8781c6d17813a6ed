// Stand-in for the game's HUD draw context (class_332): the window size, a JOML matrix stack, and a
// record of each centred text drawn, at its place after the stack's transform.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public record Drawn(class_2561 text, Vector2f at, int color) {
    }

    private final int width, height;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final List<Drawn> drawn = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        // The game's method moves x left by half the text width; this records x as given.
        drawn.add(new Drawn(text, matrices.transformPosition(new Vector2f(x, y)), color));
    }
}
