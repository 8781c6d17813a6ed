package net.zentezo.safepearl.renderer;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_12249;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.zentezo.safepearl.config.SafePearlConfig;
import net.zentezo.safepearl.trajectory.PearlTrajectory;

import org.joml.Matrix4f;

/**
 * Draws the simulated ender-pearl arc while the local player holds a pearl.
 *
 * <p>Parts drawn, each toggled in {@link SafePearlConfig}:
 * <ul>
 *   <li>The arc polyline, optionally faded in over its first quarter.</li>
 *   <li>At the predicted impact point: an outline of the hit block, a ring in
 *       the surface's plane with a tick along its normal, and a wireframe of the
 *       player standing at the landing spot.</li>
 * </ul>
 * Any error while rendering clears the current prediction.
 */
@Environment(EnvType.CLIENT)
public final class EnderPearlTrailRenderer {
    /**
     * Client instance fetched once at class load. Player and world are re-read from it every frame
     * because either can be null.
     */
    private static final class_310 CLIENT = class_310.method_1551();

    /**
     * Shared with line(). It is updated from config each frame before any segment is drawn, and is
     * never below 0.5.
     */
    private static float lineWidth = 2.5F;

    /** Latest simulation result, or null when not holding a pearl. */
    public static volatile PearlTrajectory latest;
    /**
     * Set together with latest, and true only while a prediction from this frame exists. Volatile,
     * so other threads see both fields as last written here.
     */
    public static volatile boolean active;

    private static final double PLAYER_HALF_WIDTH = 0.3;
    private static final double PLAYER_HEIGHT = 1.8;

    private EnderPearlTrailRenderer() {
    }

    /**
     * Any Throwable is caught so a failing frame never escapes into world rendering. The
     * prediction is cleared so nothing reads a stale result.
     */
    public static void render(WorldRenderContext context) {
        try {
            renderInternal(context);
        } catch (Throwable ignored) {
            active = false;
            latest = null;
        }
    }

    private static void renderInternal(WorldRenderContext context) {
        SafePearlConfig cfg = SafePearlConfig.get();
        class_1657 player = CLIENT.field_1724;
        class_638 world = CLIENT.field_1687;
        // Prediction state is cleared before returning, so readers never keep a trajectory once no
        // pearl is held.
        if (!cfg.enabled || player == null || world == null || !isHoldingPearl(player, cfg)) {
            active = false;
            latest = null;
            return;
        }

        // The simulation reruns every frame, so it follows every change in aim and motion.
        PearlTrajectory traj = PearlTrajectory.simulate(player, world, cfg.maxTicks,
            cfg.dangerFallDistance, cfg.warnFallDistance);
        latest = traj;
        active = true;

        // latest and active are already published at this point; only drawing needs at least one
        // segment.
        if (traj.points.size() < 2) return;
        lineWidth = Math.max(0.5F, cfg.lineWidth);

        // Every vertex is written relative to this camera position, as done in line().
        class_243 cam = CLIENT.field_1773.method_19418().method_71156();
        class_4587 matrices = context.matrices();
        class_4597 consumers = context.consumers();
        class_4588 lines = consumers.method_73477(class_12249.method_76015());
        class_4587.class_4665 entry = matrices.method_23760();

        // Computed once so the block outline, ring, silhouette and drop line share one color.
        int markerColor = resolveMarkerColor(traj, cfg);

        if (cfg.showTrail) {
            drawTrail(lines, entry, cam, traj.points, cfg);
        }

        if (cfg.showLanding && traj.impact != null) {
            // Outline the destination block + an impact marker.
            if (cfg.outlineLandingBlock && traj.blockHit != null) {
                drawBlockOutline(lines, entry, cam, traj.blockHit.method_17777(), markerColor);
            }
            if (cfg.showImpactMarker) {
                drawImpactMarker(lines, entry, cam, traj.impact, traj.impactSide, markerColor);
            }

            // Wireframe silhouette of the player standing at the landing spot.
            if (cfg.showSilhouette && traj.landingFeet != null) {
                drawSilhouetteBox(lines, entry, cam, traj.landingFeet, markerColor);
                // landingFeet is non-null only for a finite fall, so this compares a real
                // distance.
                if (traj.fallDistance > 0.5) {
                    // Faint drop line connecting the impact point to where the player lands.
                    int faded = (markerColor & 0x00FFFFFF) | 0xAA000000;
                    line(lines, entry, cam, traj.impact, traj.landingFeet, faded, markerColor);
                }
            }
        }
    }

    private static boolean isHoldingPearl(class_1657 player, SafePearlConfig cfg) {
        if (isPearl(player.method_6047())) return true;
        // The main hand is checked first; the off hand counts only when checkOffHand is set.
        return cfg.checkOffHand && isPearl(player.method_6079());
    }

    private static boolean isPearl(class_1799 stack) {
        return stack.method_31574(class_1802.field_8634);
    }

    // --- trail ---

    private static void drawTrail(class_4588 vertices, class_4587.class_4665 entry, class_243 cam, List<class_243> pts, SafePearlConfig cfg) {
        int n = pts.size();
        for (int i = 0; i < n - 1; i++) {
            // t runs from 0 to 1 along the path. The caller guarantees n >= 2, so n - 1 is never
            // zero; with 5 points, t = 0, 0.25, 0.5, 0.75, 1. Adjacent segments compute the same
            // color at a shared point, so the gradient has no seams.
            float t0 = (float) i / (n - 1);
            float t1 = (float) (i + 1) / (n - 1);
            int c0 = trailColor(cfg, t0);
            int c1 = trailColor(cfg, t1);
            line(vertices, entry, cam, pts.get(i), pts.get(i + 1), c0, c1);
        }
    }

    private static int trailColor(SafePearlConfig cfg, float t) {
        int color = lerpColor(cfg.trailColorStart, cfg.trailColorEnd, t);
        if (cfg.fadeTrail) {
            // Fade the trail in over its first quarter, starting at 15% alpha.
            float fade = class_3532.method_15363(t / 0.25F, 0.15F, 1.0F);
            // Scales the lerped alpha rather than replacing it, so a translucent config color
            // stays translucent: alpha 200 at t = 0 becomes 30.
            int alpha = (int) (((color >>> 24) & 0xFF) * fade);
            color = (color & 0x00FFFFFF) | (alpha << 24);
        }
        return color;
    }

    // --- outlines ---

    private static final int[][] BOX_EDGES = {
        {0,1},{1,2},{2,3},{3,0}, // bottom
        {4,5},{5,6},{6,7},{7,4}, // top
        {0,4},{1,5},{2,6},{3,7}  // verticals
    };
    /**
     * 24 segments give a 15 degree step around the ring.
     */
    private static final int RING_SEGMENTS = 24;
    private static final double RING_RADIUS = 0.32;

    /** 12-edge wireframe of the unit cube at the given block position. */
    private static void drawBlockOutline(class_4588 vertices, class_4587.class_4665 entry, class_243 cam, class_2338 pos, int color) {
        double mnX = pos.method_10263(), mnY = pos.method_10264(), mnZ = pos.method_10260();
        drawBox(vertices, entry, cam, mnX, mnY, mnZ, mnX + 1, mnY + 1, mnZ + 1, color);
    }

    /** 12-edge wireframe of the player's collision box standing at {@code feet}. */
    private static void drawSilhouetteBox(class_4588 vertices, class_4587.class_4665 entry, class_243 cam, class_243 feet, int color) {
        // The box is 0.6 wide on X and Z, centered on the feet, and 1.8 tall above them.
        double hw = PLAYER_HALF_WIDTH;
        drawBox(vertices, entry, cam,
            feet.field_1352 - hw, feet.field_1351, feet.field_1350 - hw,
            feet.field_1352 + hw, feet.field_1351 + PLAYER_HEIGHT, feet.field_1350 + hw, color);
    }

    private static void drawBox(class_4588 vertices, class_4587.class_4665 entry, class_243 cam,
                                double mnX, double mnY, double mnZ, double mxX, double mxY, double mxZ, int color) {
        // Corner order must match BOX_EDGES. Corners 0-3 walk the bottom face and 4-7 are the same
        // corners on top, so edge {i, i+4} is vertical.
        class_243[] c = {
            new class_243(mnX, mnY, mnZ), new class_243(mxX, mnY, mnZ),
            new class_243(mxX, mnY, mxZ), new class_243(mnX, mnY, mxZ),
            new class_243(mnX, mxY, mnZ), new class_243(mxX, mxY, mnZ),
            new class_243(mxX, mxY, mxZ), new class_243(mnX, mxY, mxZ)
        };
        for (int[] e : BOX_EDGES) line(vertices, entry, cam, c[e[0]], c[e[1]], color, color);
    }

    /** Ring on the hit surface's plane around the impact point + a short tick along the surface normal. */
    private static void drawImpactMarker(class_4588 vertices, class_4587.class_4665 entry, class_243 cam, class_243 impact, class_2350 side, int color) {
        // Side offsets give a unit axis vector, so the 0.02 and 0.4 offsets below are in blocks.
        class_243 normal = new class_243(side.method_10148(), side.method_10164(), side.method_10165());
        // Offset ring slightly off the surface along its normal so it isn't z-fighting the block.
        class_243 center = impact.method_1019(normal.method_1021(0.02));

        // Two orthogonal axes in the surface plane for the ring.
        class_243 ref = Math.abs(normal.field_1351) < 0.99 ? new class_243(0, 1, 0) : new class_243(1, 0, 0);
        // The reference must not be parallel to the normal, or the cross product is zero. The Y
        // axis serves unless the face is UP or DOWN, in which case X is used. u and v end up unit
        // length and perpendicular to the normal and to each other.
        class_243 u = normal.method_1036(ref).method_1029();
        class_243 v = normal.method_1036(u).method_1029();

        class_243 prev = null;
        // Inclusive bound: the last point at 2π repeats the first, closing the ring with 25 points
        // and 24 segments.
        for (int i = 0; i <= RING_SEGMENTS; i++) {
            double ang = 2.0 * Math.PI * i / RING_SEGMENTS;
            double cx = Math.cos(ang) * RING_RADIUS;
            double cy = Math.sin(ang) * RING_RADIUS;
            class_243 p = center.method_1019(u.method_1021(cx)).method_1019(v.method_1021(cy));
            if (prev != null) line(vertices, entry, cam, prev, p, color, color);
            prev = p;
        }
        // Tick out along the normal so the marker reads from any angle.
        class_243 tip = center.method_1019(normal.method_1021(0.4));
        line(vertices, entry, cam, center, tip, color, color);
    }

    /**
     * Emits exactly two vertices per call, or none for a near-zero segment (squared length under
     * 1e-9), which has no direction to use as the line normal. Skipping both vertices keeps vertex
     * pairs aligned.
     */
    private static void line(class_4588 vertices, class_4587.class_4665 entry, class_243 cam, class_243 a, class_243 b, int colorA, int colorB) {
        Matrix4f matrix = entry.method_23761();
        class_243 dir = b.method_1020(a);
        if (dir.method_1027() < 1.0e-9) return;
        dir = dir.method_1029();
        float nx = (float) dir.field_1352;
        float ny = (float) dir.field_1351;
        float nz = (float) dir.field_1350;
        // The camera is subtracted in double before the float cast, which keeps precision far from
        // the origin.
        vertices.method_22918(matrix, (float) (a.field_1352 - cam.field_1352), (float) (a.field_1351 - cam.field_1351), (float) (a.field_1350 - cam.field_1350))
            .method_39415(colorA).method_60831(entry, nx, ny, nz).method_75298(lineWidth);
        vertices.method_22918(matrix, (float) (b.field_1352 - cam.field_1352), (float) (b.field_1351 - cam.field_1351), (float) (b.field_1350 - cam.field_1350))
            .method_39415(colorB).method_60831(entry, nx, ny, nz).method_75298(lineWidth);
    }

    // --- color logic ---

    private static int resolveMarkerColor(PearlTrajectory traj, SafePearlConfig cfg) {
        if (!cfg.safetyColors) return cfg.landingColor;
        return switch (traj.safety) {
            case SAFE -> cfg.safeColor;
            case WARN -> cfg.warnColor;
            // UNKNOWN shares the danger color.
            case DANGER, UNKNOWN -> cfg.dangerColor;
        };
    }

    /**
     * Interpolates each ARGB channel separately, with t clamped to 0..1. Red going from 0 to 200
     * at t = 0.5 gives 100.
     */
    private static int lerpColor(int startColor, int endColor, float t) {
        t = class_3532.method_15363(t, 0.0F, 1.0F);
        int a = class_3532.method_48781(t, (startColor >>> 24) & 0xFF, (endColor >>> 24) & 0xFF);
        int r = class_3532.method_48781(t, (startColor >> 16) & 0xFF, (endColor >> 16) & 0xFF);
        int g = class_3532.method_48781(t, (startColor >> 8) & 0xFF, (endColor >> 8) & 0xFF);
        int b = class_3532.method_48781(t, startColor & 0xFF, endColor & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
