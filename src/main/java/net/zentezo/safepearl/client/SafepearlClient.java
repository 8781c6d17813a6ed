/*
 * Client entry point that wires the mod together. It loads the config, registers an unbound toggle
 * key, hooks the trail renderer after entity rendering, attaches the HUD readout after the
 * crosshair, and installs the throw guard. An end-of-tick listener handles the toggle key,
 * flipping and saving the enabled flag and posting an action-bar message for each press.
 */
package net.zentezo.safepearl.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.zentezo.safepearl.config.SafePearlConfig;
import net.zentezo.safepearl.renderer.EnderPearlTrailRenderer;

@Environment(EnvType.CLIENT)
public class SafepearlClient implements ClientModInitializer {

    public static class_304 toggleKey;

    @Override
    public void onInitializeClient() {
        // Loading here also writes a default file when none exists.
        SafePearlConfig.get(); // load config eagerly

        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.safepearl.toggle",
                -1, // unbound by default
                class_304.class_11900.field_62556
        ));

        WorldRenderEvents.AFTER_ENTITIES.register(EnderPearlTrailRenderer::render);
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.CROSSHAIR,
                class_2960.method_60655("safepearl", "pearl_hud"),
                new SafePearlHud()
        );
        PearlThrowGuard.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, handling each pending press. An even number
            // of presses in one tick leaves enabled unchanged, with one message per toggle.
            while (toggleKey.method_1436()) {
                SafePearlConfig cfg = SafePearlConfig.get();
                cfg.enabled = !cfg.enabled;
                cfg.save();
                notifyToggle(client, cfg.enabled);
            }
        });
    }

    private static void notifyToggle(class_310 client, boolean enabled) {
        // The toggle is already saved; only the message is skipped when client.field_1724 is null.
        if (client.field_1724 == null) {
            return;
        }
        class_2561 msg = class_2561.method_43471(enabled ? "safepearl.toggle.on" : "safepearl.toggle.off");
        client.field_1724.method_7353(msg, true);
    }
}
