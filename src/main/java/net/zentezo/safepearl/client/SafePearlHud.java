/*
 * Draws a one-line text readout just below the screen centre for the latest trajectory published
 * by the trail renderer. It reads EnderPearlTrailRenderer.active and latest every frame, so it
 * only draws while the renderer marks a trajectory active. It honours the enabled, showHud and
 * hideHudWhenSafe switches. The line is a translated status in the configured safety color,
 * followed by hearts, distance and any hit entity's name when an impact exists.
 */
package net.zentezo.safepearl.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_9779;
import net.zentezo.safepearl.config.SafePearlConfig;
import net.zentezo.safepearl.renderer.EnderPearlTrailRenderer;
import net.zentezo.safepearl.trajectory.PearlTrajectory;

import org.joml.Matrix3x2fStack;

@Environment(EnvType.CLIENT)
public class SafePearlHud implements HudElement {

    /**
     * Scale applied after translating to the anchor point, so the text shrinks toward that point
     * rather than toward the screen corner.
     */
    private static final float HUD_SCALE = 0.6F;

    @Override
    public void render(class_332 context, class_9779 tickCounter) {
        SafePearlConfig cfg = SafePearlConfig.get();
        if (!cfg.enabled || !cfg.showHud || !EnderPearlTrailRenderer.active) {
            return;
        }

        PearlTrajectory traj = EnderPearlTrailRenderer.latest;
        if (traj == null) {
            return;
        }
        if (cfg.hideHudWhenSafe && traj.safety == PearlTrajectory.Safety.SAFE) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }
        class_327 tr = client.field_1772;

        String statusKey;
        int statusColor;
        switch (traj.safety) {
            case SAFE -> {
                statusKey = "safepearl.status.safe";
                statusColor = cfg.safeColor;
            }
            case WARN -> {
                statusKey = "safepearl.status.risky";
                statusColor = cfg.warnColor;
            }
            case DANGER -> {
                // DANGER picks deadly or danger wording by the lethal flag; both use the danger
                // color.
                statusKey = traj.lethal ? "safepearl.status.deadly" : "safepearl.status.danger";
                statusColor = cfg.dangerColor;
            }
            // Any other safety value falls back to the range status in the warning color.
            default -> {
                statusKey = "safepearl.status.range";
                statusColor = cfg.warnColor;
            }
        }

        // The mask drops the alpha byte, e.g. 0xFFFF1744 & 0xFFFFFF = 0xFF1744, because the text
        // color takes RGB only.
        class_5250 line = class_2561.method_43471(statusKey).method_27694(s -> s.method_27703(
                class_5251.method_27717(statusColor & 0xFFFFFF)));

        if (traj.impact != null) {
            // Example: damageHearts 7.24 and distance 31.6 format as "  7.2❤  32m", with one
            // decimal for hearts and whole numbers for distance.
            String info = String.format("  %.1f❤  %.0fm", traj.damageHearts, traj.distance);
            line = line.method_10852(class_2561.method_43470(info).method_27694(s -> s.method_27703(class_5251.method_27717(0xFFFFFF))));
            if (traj.entityHit != null) {
                line = line.method_10852(class_2561.method_43470("  → ").method_27694(s -> s.method_27703(class_5251.method_27717(0xAAAAAA))));
                line = line.method_10852(traj.entityHit.method_5477());
            }
        } else if (traj.safety == PearlTrajectory.Safety.DANGER) {
            String info = String.format("  %.1f❤", traj.damageHearts);
            line = line.method_10852(class_2561.method_43470(info).method_27694(s -> s.method_27703(class_5251.method_27717(0xFFFFFF))));
        }

        int cx = context.method_51421() / 2;
        int y = context.method_51443() / 2 + 6;

        // Push and pop bracket the translate and scale so they affect only this line and not later
        // HUD drawing.
        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.translate(cx, y);
        matrices.scale(HUD_SCALE, HUD_SCALE);
        context.method_27534(tr, line, 0, 0, 0xFFFFFFFF);
        matrices.popMatrix();
    }
}
