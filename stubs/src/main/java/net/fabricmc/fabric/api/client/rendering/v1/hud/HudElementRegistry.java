// Stand-in for Fabric API's HUD element registry: keeps the elements in drawing order, each attached
// after the one named; the game's own elements hold their place but draw nothing here.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    /**
     * Only the crosshair is known at the start in this stub, so attaching after any other vanilla
     * element throws here, while Fabric API accepts every vanilla HUD element.
     */
    public static final List<class_2960> ORDER = new ArrayList<>(List.of(VanillaHudElements.CROSSHAIR));
    private static final Map<class_2960, HudElement> ELEMENTS = new HashMap<>();

    private HudElementRegistry() {
    }

    public static void attachElementAfter(class_2960 after, class_2960 id, HudElement element) {
        int at = ORDER.indexOf(after);
        if (at < 0) throw new IllegalArgumentException("no HUD element " + after);
        ORDER.add(at + 1, id);
        ELEMENTS.put(id, element);
    }

    /** What the game does each frame: draws every element in order. */
    public static void render(class_332 context, class_9779 tickCounter) {
        for (class_2960 id : ORDER) {
            HudElement element = ELEMENTS.get(id);
            if (element != null) element.render(context, tickCounter);
        }
    }
}
