/*
 * Runs one world render and then the HUD, and reads what the HUD drew on a 400 by 300 screen. It
 * checks the readout line's text, colour and place, and when the line is hidden; settings are
 * reset before each test.
 */
package net.zentezo.safepearl.client;

import static net.zentezo.safepearl.TestGame.CLIENT;
import static net.zentezo.safepearl.TestGame.scene;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9779;
import net.zentezo.safepearl.TestGame;
import net.zentezo.safepearl.config.SafePearlConfig;

class SafePearlHudTest {
    private final SafePearlConfig cfg = SafePearlConfig.get();

    @BeforeEach
    void start() throws Exception {
        TestGame.start();
        cfg.resetToDefaults();
    }

    /** One frame: the world render, then the HUD. */
    private static List<class_332.Drawn> frame() {
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), new class_4597()));
        class_332 hud = new class_332(400, 300);
        HudElementRegistry.render(hud, new class_9779());
        return hud.drawn;
    }

    @Test
    void showsTheStatusHeartsAndMetresUnderTheCrosshair() {
        scene(89, class_2246.STONE);
        List<class_332.Drawn> drawn = frame();

        assertEquals(1, drawn.size());
        class_2561 line = drawn.get(0).text();
        assertTrue(line.getString().matches("Danger  7\\.5❤  5m"), line.getString());
        // The text style keeps only RGB, so the alpha byte of dangerColor is masked off before
        // comparing.
        assertEquals(cfg.dangerColor & 0xFFFFFF, line.getStyle().color());
        // Centred at x 200, half the 400 width, and at y 156, six below the middle at 150.
        assertEquals(200f, drawn.get(0).at().x, 1e-6);
        assertEquals(156f, drawn.get(0).at().y, 1e-6);

        // Setting field_1842 of the options, or turning the mod off, leaves the frame empty.
        CLIENT.field_1690.field_1842 = true;
        assertTrue(frame().isEmpty());
        CLIENT.field_1690.field_1842 = false;
        cfg.enabled = false;
        assertTrue(frame().isEmpty());
    }

    @Test
    void hideHudWhenSafeHidesOnlyASafeReadout() {
        cfg.hideHudWhenSafe = true;
        // A floor at 100 is level with the player's feet, a SAFE landing, so nothing is drawn; at
        // 96 the fall is Risky and the line shows.
        scene(100, class_2246.STONE);
        assertTrue(frame().isEmpty());
        scene(96, class_2246.STONE);
        assertTrue(frame().get(0).text().getString().startsWith("Risky"));
    }

    @Test
    void anEntityHitAddsItsName() {
        scene(89, class_2246.STONE);
        // The villager's box spans x -2.8 to -2.2 at the pearl's height, between player and wall,
        // so the pearl meets it first.
        CLIENT.field_1687.entities.add(new class_1297(class_2561.method_43470("Villager"), new class_238(-2.8, 100, 0.2, -2.2, 101.8, 0.8)));
        assertTrue(frame().get(0).text().getString().endsWith("  → Villager"));
    }
}
