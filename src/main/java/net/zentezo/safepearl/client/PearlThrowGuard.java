/*
 * Intercepts client-side item use and cancels an ender pearl throw when the simulated trajectory,
 * run with the current config thresholds, comes back lethal. register() hooks onUseItem into the
 * use-item event. Every branch that doesn't block returns the same result, so vanilla handling
 * carries on. A static timestamp shared between calls throttles the sound and action-bar feedback,
 * so repeated blocked attempts don't spam it.
 */
package net.zentezo.safepearl.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1109;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.zentezo.safepearl.config.SafePearlConfig;
import net.zentezo.safepearl.trajectory.PearlTrajectory;

/**
 * Blocks ender pearl throws whose simulated trajectory is lethal.
 */
@Environment(EnvType.CLIENT)
public final class PearlThrowGuard {

    private PearlThrowGuard() {
    }

    /**
     * Wall-clock time of the last feedback shown. It starts at zero, so the first blocked throw
     * always notifies.
     */
    private static long lastBlockMillis = 0L;
    private static final long BLOCK_FEEDBACK_COOLDOWN_MS = 350L;

    public static void register() {
        UseItemCallback.EVENT.register(PearlThrowGuard::onUseItem);
    }

    /**
     * Checks run cheapest first: the config switches and the world test, then the held item, the
     * hand and the sneak state, and only then the trajectory simulation.
     */
    private static class_1269 onUseItem(class_1657 player, class_1937 world, class_1268 hand) {
        SafePearlConfig cfg = SafePearlConfig.get();

        if (!cfg.enabled || !cfg.blockLethalThrows || !world.method_8608()) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        if (!stack.method_31574(class_1802.field_8634)) {
            return class_1269.field_5811;
        }

        // Off-hand pearls are guarded only when checkOffHand is set, while main-hand pearls are
        // checked whenever the earlier switches allow.
        if (hand == class_1268.field_5810 && !cfg.checkOffHand) {
            return class_1269.field_5811;
        }

        // Sneaking bypasses the guard and proceeds with the vanilla throw.
        if (cfg.sneakToOverride && player.method_5715()) {
            return class_1269.field_5811;
        }

        PearlTrajectory traj;
        try {
            traj = PearlTrajectory.simulate(player, world,
                    cfg.maxTicks, cfg.dangerFallDistance, cfg.warnFallDistance);
        } catch (Throwable t) {
            return class_1269.field_5811; // never break throwing on a simulation error
        }

        // Only the lethal flag decides blocking; the safety level shown by the HUD isn't consulted
        // here.
        if (!traj.lethal) {
            return class_1269.field_5811;
        }

        notifyBlocked(cfg);
        // Cancel the throw.
        return class_1269.field_5814;
    }

    private static void notifyBlocked(SafePearlConfig cfg) {
        long now = System.currentTimeMillis();
        // Example: two blocks 200 ms apart give 200 < 350, so the second returns silently and
        // lastBlockMillis keeps the first time. The caller still cancels that throw.
        if (now - lastBlockMillis < BLOCK_FEEDBACK_COOLDOWN_MS) {
            return;
        }
        lastBlockMillis = now;

        class_310 client = class_310.method_1551();

        if (cfg.warningSound) {
            client.method_1483().method_4873(
                    class_1109.method_4758(class_3417.field_15008, 1.0F));
        }
        // The sound doesn't depend on client.field_1724, but the message goes through it and is
        // skipped when it is null. The key chosen depends on whether sneakToOverride is on.
        if (client.field_1724 != null) {
            String key = cfg.sneakToOverride
                    ? "safepearl.blocked.override"
                    : "safepearl.blocked";
            client.field_1724.method_7353(class_2561.method_43471(key), true);
        }
    }
}
