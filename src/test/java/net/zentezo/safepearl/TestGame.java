/*
 * Boots the mod once per JVM and builds the small world every test aims a pearl into. start clears
 * the saved config, then runs every "main" entrypoint before any "client" one, so the config loads
 * with no file present. scene replaces the client's world, player and camera together, so each
 * call starts over from an empty world holding only the blocks it places.
 */
package net.zentezo.safepearl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Starts the mod as the loader does, once per JVM (each test class runs in its own), from a missing
 * config file; and builds the test world on the stand-in client.
 */
public final class TestGame {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("safepearl.json");
    /**
     * Set before the work runs, so any later call returns at once and never deletes a config that
     * an earlier test wrote.
     */
    private static boolean started;

    private TestGame() {
    }

    public static void start() throws IOException {
        if (started) return;
        started = true;
        // Deleted before the initializers run, so they find no file; SafepearlClientTest expects
        // the defaults to have been written back.
        Files.deleteIfExists(CONFIG);
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main").forEach(e -> ((ModInitializer) e).onInitialize());
        loader.getEntrypoints("client").forEach(e -> ((ClientModInitializer) e).onInitializeClient());
    }

    /**
     * The player stands on a stone block at y 100 and looks west (yaw 90) at a stone wall whose face
     * is at x -4, about 1.4 below the pearl's spawn height. A floor of the given block has its top at
     * floorTop below the wall; with no floor, the wall hangs over the void.
     */
    public static class_1657 scene(int floorTop, class_2248 floor) {
        class_638 world = new class_638();
        world.fill(0, 99, 0, 0, 99, 0, class_2246.STONE);
        // The wall is the column x -5, z -2 to 2, up to y 110, with its east face on the plane x
        // -4; with no floor it stops at y 95, else it reaches down to the floor layer.
        world.fill(-5, floor == null ? 95 : floorTop - 1, -2, -5, 110, 2, class_2246.STONE);
        // One layer at y floorTop - 1 fills the gap between wall and player, so its top is
        // floorTop: 89 gives blocks at y 88 with tops at 89.
        if (floor != null) world.fill(-4, floorTop - 1, -2, -1, floorTop - 1, 2, floor);
        class_1657 player = new class_1657(0.5, 100, 0.5, 90, 0);
        player.mainHand = new class_1799(class_1802.field_8634);
        CLIENT.field_1687 = world;
        CLIENT.field_1724 = player;
        // The camera goes to the player's x and z, at the height method_23320 gives.
        CLIENT.field_1773.camera.pos = new class_243(0.5, player.method_23320(), 0.5);
        return player;
    }
}
