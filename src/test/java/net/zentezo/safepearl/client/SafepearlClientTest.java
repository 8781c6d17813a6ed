/*
 * Checks what start-up left behind: a default config file, the mod's key binding and its HUD
 * element after the crosshair. It then presses the toggle key and runs one client tick, and runs
 * the datagen entrypoints against a new generator. Nothing is reset between tests, so the toggle
 * leaves enabled false for the rest of the class.
 */
package net.zentezo.safepearl.client;

import static net.zentezo.safepearl.TestGame.CLIENT;
import static net.zentezo.safepearl.TestGame.CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.zentezo.safepearl.TestGame;
import net.zentezo.safepearl.config.SafePearlConfig;

class SafepearlClientTest {

    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    @Test
    void loadingWritesTheDefaultConfigAndRegistersTheKeyAndHud() throws Exception {
        // 240 is the default maxTicks; the file exists only because loading wrote it after start
        // deleted it.
        assertTrue(Files.readString(CONFIG).contains("\"maxTicks\": 240"));
        class_304 key = KeyBindingHelper.REGISTERED.get(0);
        assertEquals("key.safepearl.toggle", key.translationKey);
        // -1 is the key code for no key, so the toggle starts unbound.
        assertEquals(-1, key.code);
        // Exactly two entries: the mod's element sits right after the crosshair and nothing else
        // was attached.
        assertEquals(List.of(VanillaHudElements.CROSSHAIR, class_2960.method_60655("safepearl", "pearl_hud")), HudElementRegistry.ORDER);
    }

    @Test
    void theToggleKeyFlipsEnabledSavesAndSaysSo() throws Exception {
        class_1657 player = TestGame.scene(89, class_2246.STONE);
        // The press is picked up at the end of a client tick; a second tick with no press leaves
        // enabled false, so one press flips it only once.
        SafepearlClient.toggleKey.press();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndClientTick(CLIENT);

        assertFalse(SafePearlConfig.get().enabled);
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": false"));
        assertEquals("Safe Pearl: off", player.actionBar.getString());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndClientTick(CLIENT);
        assertFalse(SafePearlConfig.get().enabled);
    }

    @Test
    void dataGenerationCreatesThePack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        FabricLoader.getInstance().getEntrypoints("fabric-datagen")
                .forEach(e -> ((DataGeneratorEntrypoint) e).onInitializeDataGenerator(generator));
        assertEquals(1, generator.packs.size());
    }
}
