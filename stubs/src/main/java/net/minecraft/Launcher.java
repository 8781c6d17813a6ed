// The stand-in game's launcher: does the loader's and the game's part to run the mods for one frame.
// Words: yaw pitch [sneak] [offhand] [toggle], or config, or datagen.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        List<String> words = List.of(args);
        FabricLoader loader = FabricLoader.getInstance();
        // Main entrypoints run before client ones, as in Fabric Loader, but here both run inside
        // one method that then handles a single frame and exits.
        loader.getEntrypoints("main").forEach(e -> ((ModInitializer) e).onInitialize());
        loader.getEntrypoints("client").forEach(e -> ((ClientModInitializer) e).onInitializeClient());
        try (Stream<Path> files = Files.list(loader.getConfigDir())) {
            files.forEach(f -> System.out.println("config file: " + f));
        }
        class_310 client = class_310.method_1551();

        if (words.contains("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            loader.getEntrypoints("fabric-datagen").forEach(e -> ((DataGeneratorEntrypoint) e).onInitializeDataGenerator(generator));
            System.out.println("datagen: created " + generator.packs.size() + " pack(s)");
            return;
        }
        if (words.contains("config")) {
            class_437 parent = new class_437(class_2561.method_43470("Mods"));
            client.setScreen(parent);
            // Every modmenu entrypoint's screen is opened in turn and then closed, where Mod Menu
            // opens only the one screen the user picks.
            for (Object e : loader.getEntrypoints("modmenu")) {
                class_437 screen = ((ModMenuApi) e).getModConfigScreenFactory().create(parent);
                client.setScreen(screen);
                System.out.println("screen: " + screen.title);
                ((class_4667) screen).widgets().forEach(w -> System.out.println("  " + w.getMessage()));
                ((class_4667) screen).method_25419();
            }
            System.out.println("open screen: " + client.currentScreen.title);
            return;
        }

        // A stone platform; lava to the south (yaw 0); a cliff to the west (yaw 90) with a ledge far
        // below; open void to the north (yaw 180); a named entity on a pad to the east (yaw -90).
        class_638 world = new class_638();
        world.fill(-4, 63, -4, 4, 63, 4, class_2246.STONE);
        world.fill(-4, 61, 5, 4, 61, 16, class_2246.STONE);
        world.fillFluid(-4, 62, 5, 4, 63, 16, class_3486.field_15518);
        world.fill(-14, 45, -4, -14, 70, 4, class_2246.STONE);
        world.fill(-13, 50, -4, -5, 50, 4, class_2246.STONE);
        world.fill(8, 63, -1, 12, 63, 1, class_2246.STONE);
        world.entities.add(new class_1297(class_2561.method_43470("Villager"), new class_238(9.7, 64, 0.2, 10.3, 65.95, 0.8)));
        class_1657 player = new class_1657(0.5, 64, 0.5, Float.parseFloat(args[0]), Float.parseFloat(args[1]));
        player.sneaking = words.contains("sneak");
        class_1268 hand = words.contains("offhand") ? class_1268.field_5810 : class_1268.field_5808;
        if (hand == class_1268.field_5810) player.offHand = new class_1799(class_1802.field_8634);
        else player.mainHand = new class_1799(class_1802.field_8634);
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1773.camera.pos = new class_243(player.x, player.method_23320(), player.z);

        if (words.contains("toggle")) {
            // Each registered key is pressed once, followed by a single end-of-tick event, where
            // the game reads keys from input on every tick.
            KeyBindingHelper.REGISTERED.forEach(class_304::press);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndClientTick(client);
            System.out.println("toggle: " + player.actionBar);
            player.actionBar = null;
        }

        WorldRenderContext frame = new WorldRenderContext(new class_4587(), new class_4597());
        // The after-entities event fires once here, for one frame, where the game fires it on
        // every frame.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(frame);
        printPrediction();
        System.out.println("drawn: " + frame.consumers().buffers.values().stream().mapToInt(b -> b.vertices.size()).sum() + " vertices");
        class_332 hud = new class_332(854, 480);
        HudElementRegistry.render(hud, new class_9779());
        hud.drawn.forEach(d -> System.out.println("hud: " + d.text()));
        class_1269 result = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        System.out.println("use: " + (result == class_1269.field_5814 ? "cancelled" : "thrown")
                + (player.actionBar == null ? "" : "; action bar: " + player.actionBar));
        client.method_1483().played.forEach(s -> System.out.println("sound: " + s.sound()));
    }

    /** The prediction that the mod published for this frame, read by name as a debugger would. */
    private static void printPrediction() throws ReflectiveOperationException {
        Object p = Class.forName("net.zentezo.safepearl.renderer.EnderPearlTrailRenderer").getField("latest").get(null);
        if (p == null) {
            System.out.println("prediction: none");
            return;
        }
        Class<?> c = p.getClass();
        System.out.println("prediction: " + ((List<?>) c.getField("points").get(p)).size() + " points, impact "
                + c.getField("impact").get(p) + ", " + c.getField("safety").get(p) + ", lethal " + c.getField("lethal").get(p));
    }
}
