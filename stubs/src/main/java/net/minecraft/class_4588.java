// Stand-in for the game's vertex consumer (class_4588): records each vertex (position after the
// matrix, colour, normal, line width) instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public static final class Vertex {
        public final Vector3f pos;
        public int color;
        public Vector3f normal;
        public float width;

        Vertex(Vector3f pos) {
            this.pos = pos;
        }
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() {
        return vertices.get(vertices.size() - 1);
    }

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(new Vertex(matrix.transformPosition(new Vector3f(x, y, z))));
        return this;
    }

    public class_4588 method_39415(int color) {
        last().color = color;
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        // The game's normal uses the entry's normal matrix and normalizes; this applies the
        // position matrix's direction transform without normalizing.
        last().normal = entry.method_23761().transformDirection(new Vector3f(x, y, z));
        return this;
    }

    public class_4588 method_75298(float width) {
        last().width = width;
        return this;
    }
}
