// Stand-in for the game's world (class_1937): full-cube blocks, fluids and entities that the host
// places, with the queries the mod makes of them.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_1937 {
    public record FluidState(class_3486 fluid) {
        public boolean method_15767(class_3486 tag) {
            return tag == fluid;
        }
    }

    public record BlockState(class_2248 block) {
        public class_2248 method_26204() {
            return block;
        }
    }

    public static final class Registries {
        public <T> class_2378<T> method_30530(class_2378.Key<class_2378<T>> key) {
            return new class_2378<>();
        }
    }

    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final Map<class_2338, class_3486> fluids = new HashMap<>();
    private final Registries registries = new Registries();
    public final List<class_1297> entities = new ArrayList<>();

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
        each(x1, y1, z1, x2, y2, z2, pos -> blocks.put(pos, block));
    }

    public void fillFluid(int x1, int y1, int z1, int x2, int y2, int z2, class_3486 fluid) {
        each(x1, y1, z1, x2, y2, z2, pos -> fluids.put(pos, fluid));
    }

    private static void each(int x1, int y1, int z1, int x2, int y2, int z2, Consumer<class_2338> action) {
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                    action.accept(new class_2338(x, y, z));
    }

    public FluidState method_8316(class_2338 pos) {
        return new FluidState(fluids.get(pos));
    }

    public BlockState method_8320(class_2338 pos) {
        return new BlockState(blocks.getOrDefault(pos, class_2246.AIR));
    }

    /** The first colliding block along the segment; fluids never stop it. */
    public class_3965 method_17742(class_3959 ray) {
        class_238 span = new class_238(ray.start, ray.end);
        class_238.Clip best = null;
        class_2338 bestPos = null;
        for (int x = (int) Math.floor(span.minX); x <= (int) Math.floor(span.maxX); x++)
            for (int y = (int) Math.floor(span.minY); y <= (int) Math.floor(span.maxY); y++)
                for (int z = (int) Math.floor(span.minZ); z <= (int) Math.floor(span.maxZ); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (!blocks.getOrDefault(pos, class_2246.AIR).collides) continue;
                    class_238.Clip clip = new class_238(x, y, z, x + 1, y + 1, z + 1).clip(ray.start, ray.end);
                    if (clip != null && (best == null || clip.t() < best.t())) {
                        best = clip;
                        bestPos = pos;
                    }
                }
        // A miss always reports the up face here; the game's raycast reports the face the ray
        // travels against.
        return best == null
                ? new class_3965(ray.end, class_2350.field_11036, class_2338.method_49638(ray.end), class_239.class_240.MISS)
                : new class_3965(best.point(), best.side(), bestPos, class_239.class_240.field_1332);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> filter) {
        return entities.stream().filter(e -> e != except && e.method_5829().intersects(box) && filter.test(e)).toList();
    }

    /**
     * Fixed false in this stub, where the game's world answers true on the client.
     */
    public boolean method_8608() {
        return false;
    }

    public Registries method_30349() {
        return registries;
    }
}
