/*
 * Opens the mod's settings screen as the mod list would, through the "modmenu" entrypoint's
 * factory with the current screen as parent, and works its buttons and sliders. Each test starts
 * from default settings and checks the config object, the saved file and the widget labels
 * together.
 */
package net.zentezo.safepearl.config;

import static net.zentezo.safepearl.TestGame.CLIENT;
import static net.zentezo.safepearl.TestGame.CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.zentezo.safepearl.TestGame;

class SafePearlConfigScreenTest {
    private final SafePearlConfig cfg = SafePearlConfig.get();
    private final class_437 parent = new class_437(class_2561.method_43470("Mods"));
    private class_4667 screen;

    @BeforeEach
    void open() throws Exception {
        TestGame.start();
        cfg.resetToDefaults();
        // The parent must be showing first so closing the settings can return to it.
        CLIENT.setScreen(parent);
        ModMenuApi modMenu = (ModMenuApi) FabricLoader.getInstance().getEntrypoints("modmenu").get(0);
        screen = (class_4667) modMenu.getModConfigScreenFactory().create(parent);
        CLIENT.setScreen(screen);
    }

    /**
     * Matches both "Label: value" on toggles and sliders and a bare label such as "Reset to
     * defaults"; the first match wins, and no match fails the test.
     */
    private class_339 widget(String label) {
        return screen.widgets().stream().filter(w -> w.getMessage().getString().startsWith(label + ":")
                || w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    /**
     * Turns a value into the slider's 0 to 1 position: Max flight ticks 600 over 40 to 600 gives
     * 1.0, Line width 5 over 1 to 8 gives 4/7.
     */
    private static void slide(class_339 slider, double min, double max, double value) {
        ((class_357) slider).setValue((value - min) / (max - min));
    }

    @Test
    void everyWidgetReadsAsEnglishAndEachChangeIsSavedAtOnce() throws Exception {
        assertEquals("Safe Pearl Settings", screen.title.getString());
        assertEquals(25, screen.widgets().size());
        // Of the 25 widgets, 14 are ON/OFF toggles; no label may still hold a "safepearl." key.
        assertEquals(14, screen.widgets().stream().filter(w -> w.getMessage().getString().matches(".*: (ON|OFF)")).count());
        screen.widgets().forEach(w -> assertFalse(w.getMessage().getString().contains("safepearl."), w.getMessage().getString()));

        widget("Enabled").onPress();
        assertFalse(cfg.enabled);
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": false"));
        // One press moves to the next palette colour, 0xFF6A00FF, which the label names Violet.
        widget("Trail start colour").onPress();
        assertEquals(0xFF6A00FF, cfg.trailColorStart);
        assertEquals("Trail start colour: Violet", widget("Trail start colour").getMessage().getString());
        slide(widget("Max flight ticks"), 40, 600, 600);
        assertEquals(600, cfg.maxTicks);
        assertEquals("Max flight ticks: 600", widget("Max flight ticks").getMessage().getString());
        slide(widget("Line width"), 1, 8, 5);
        assertEquals(5.0F, cfg.lineWidth);
        assertTrue(Files.readString(CONFIG).contains("\"lineWidth\": 5.0"));

        // Changed outside the screen, yet closing it still writes the value to the file and
        // returns to the parent.
        cfg.maxTicks = 77;
        screen.method_25419();
        assertSame(parent, CLIENT.currentScreen);
        assertTrue(Files.readString(CONFIG).contains("\"maxTicks\": 77"));
    }

    @Test
    void theWarnFallStaysAtOrBelowTheDangerFall() {
        // Warn may not pass danger: asking for 30 holds it at the danger default 10, and lowering
        // danger to 5 pulls a warn of 8 down to 5.
        slide(widget("Risky fall (blocks)"), 1, 40, 30);
        assertEquals(10.0, cfg.warnFallDistance, 1e-9);
        slide(widget("Risky fall (blocks)"), 1, 40, 8);
        slide(widget("Dangerous fall (blocks)"), 4, 40, 5);
        assertEquals(5.0, cfg.dangerFallDistance, 1e-9);
        assertEquals(5.0, cfg.warnFallDistance, 1e-9);
    }

    @Test
    void aColourOutsideThePaletteIsKeptFirst() {
        cfg.landingColor = 0xFF123456;
        // Showing the screen again makes its label read the changed colour, written as hex since
        // it is off the palette; a press then gives 0xFFFFFFFF.
        CLIENT.setScreen(screen);
        assertEquals("Landing colour: #123456", widget("Landing colour").getMessage().getString());
        widget("Landing colour").onPress();
        assertEquals(0xFFFFFFFF, cfg.landingColor);
    }

    @Test
    void resetRestoresTheDefaultsAndRebuilds() throws Exception {
        widget("Show trail").onPress();
        slide(widget("Max flight ticks"), 40, 600, 600);
        class_339 before = widget("Show trail");

        // Reset restores the defaults, saves them and builds new widgets, so the old Show trail
        // button is not the one found afterwards.
        widget("Reset to defaults").onPress();
        assertTrue(cfg.showTrail);
        assertEquals(240, cfg.maxTicks);
        assertTrue(Files.readString(CONFIG).contains("\"maxTicks\": 240"));
        assertNotSame(before, widget("Show trail"));
        assertEquals("Show trail: ON", widget("Show trail").getMessage().getString());
        assertEquals("Max flight ticks: 240", widget("Max flight ticks").getMessage().getString());
    }
}
