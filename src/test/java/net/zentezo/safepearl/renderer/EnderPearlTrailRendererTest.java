/*
 * Renders one world frame through the AFTER_ENTITIES event and reads the vertices written to the
 * buffer for class_12249.method_76015(). The first test counts them and checks the arc's colours
 * and width and how two options change the landing marks; the second checks that the prediction
 * and the active flag clear without a checked pearl or with the mod off.
 */
package net.zentezo.safepearl.renderer;

import static net.zentezo.safepearl.TestGame.CLIENT;
import static net.zentezo.safepearl.TestGame.scene;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.zentezo.safepearl.TestGame;
import net.zentezo.safepearl.config.SafePearlConfig;

class EnderPearlTrailRendererTest {
    private final SafePearlConfig cfg = SafePearlConfig.get();

    @BeforeEach
    void start() throws Exception {
        TestGame.start();
        cfg.resetToDefaults();
    }

    static List<class_4588.Vertex> frame() {
        class_4597 consumers = new class_4597();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), consumers));
        return consumers.method_73477(class_12249.method_76015()).vertices;
    }

    @Test
    void drawsTheArcAndLandingMarksWhileAPearlIsHeld() {
        scene(89, class_2246.STONE);
        List<class_4588.Vertex> drawn = frame();

        assertTrue(EnderPearlTrailRenderer.active);
        // One segment fewer than arc points; each line is two vertices, so 30 points would give 2
        // * (29 + 50) = 158.
        int segments = EnderPearlTrailRenderer.latest.points.size() - 1;
        // The arc, then the block outline (12 edges), ring (24) and tick, silhouette (12) and drop line.
        assertEquals(2 * (segments + 12 + 25 + 12 + 1), drawn.size());
        class_4588.Vertex first = drawn.get(0);
        assertEquals(-0.1f, first.pos.y, 1e-6);
        // The first vertex has alpha 38 over the start RGB and the last arc vertex the full end
        // colour, so the arc fades in; the next vertex opens the outline in dangerColor because
        // this landing is DANGER.
        assertEquals((38 << 24) | (cfg.trailColorStart & 0xFFFFFF), first.color);
        assertEquals(cfg.trailColorEnd, drawn.get(2 * segments - 1).color);
        assertEquals(cfg.dangerColor, drawn.get(2 * segments).color);
        assertEquals(2.5f, first.width);

        // Without safety colours the outline takes landingColor; without the silhouette its 12
        // edges and the drop line go, 13 lines fewer.
        cfg.safetyColors = false;
        cfg.showSilhouette = false;
        drawn = frame();
        assertEquals(2 * (segments + 12 + 25), drawn.size());
        assertEquals(cfg.landingColor, drawn.get(2 * segments).color);
    }

    @Test
    void clearsThePredictionWithoutAPearlOrWhenOff() {
        class_1657 player = scene(89, class_2246.STONE);
        player.mainHand = new class_1799(class_1802.STONE);
        player.offHand = new class_1799(class_1802.field_8634);
        assertFalse(frame().isEmpty());

        // The pearl is only in the off hand, so unchecking that hand leaves nothing drawn and
        // clears both the prediction and the flag.
        cfg.checkOffHand = false;
        assertTrue(frame().isEmpty());
        assertNull(EnderPearlTrailRenderer.latest);
        assertFalse(EnderPearlTrailRenderer.active);

        player.mainHand = new class_1799(class_1802.field_8634);
        cfg.enabled = false;
        assertTrue(frame().isEmpty());
        assertNull(EnderPearlTrailRenderer.latest);
    }
}
