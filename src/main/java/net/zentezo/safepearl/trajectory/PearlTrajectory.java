package net.zentezo.safepearl.trajectory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Simulates an ender pearl's flight from the local player and predicts where it
 * lands and whether the player survives the landing.
 *
 * <p>The pearl starts 0.1 below eye level with speed 1.5 along the look
 * direction, plus the player's own movement (the vertical part is ignored while
 * on the ground). Each tick applies gravity 0.03 and drag 0.99 in air or 0.8 in
 * water, then raycasts against block colliders; the first block hit ends the
 * flight. The first entity the path crosses ends it earlier, before any block
 * behind it. The result is a client-side prediction only.
 */
@Environment(EnvType.CLIENT)
public final class PearlTrajectory {

    /**
     * Initial speed in blocks per tick, applied after the look vector is normalized.
     */
    private static final double THROW_POWER = 1.5;
    private static final double GRAVITY = 0.03;
    private static final double DRAG_AIR = 0.99;
    private static final double DRAG_WATER = 0.8;
    /**
     * π/180 to nine significant digits.
     */
    private static final double DEG_TO_RAD = 0.017453292;
    /** The pearl spawns 0.1 below the eye level. */
    private static final double SPAWN_EYE_OFFSET = 0.1;

    /** How far down to look for ground below a point. */
    private static final int GROUND_SCAN = 64;
    /** Ender-pearl teleport fall damage is a flat 5 HP. */
    private static final double TELEPORT_DAMAGE = 5.0;

    @Environment(EnvType.CLIENT)
    public enum Safety { SAFE, WARN, DANGER, UNKNOWN }

    /** Polyline of predicted flight positions, spawn point first. */
    public final List<class_243> points;
    /** Impact point, or null if no block/entity was hit within range. */
    public final class_243 impact;
    /**
     * The block the ray hit. It is null when an entity was struck first or nothing was hit.
     */
    public final class_3965 blockHit;
    /** The entity the path struck first, or null. */
    public final class_1297 entityHit;

    /** Face of the block hit (UP when nothing or an entity was hit). */
    public final class_2350 impactSide;
    /** Predicted fall distance below the impact point, infinite if no ground within scan depth. */
    public final double fallDistance;
    public final class_243 landingFeet; // impact point with fall subtracted from Y
    /** Predicted damage in hearts, already mitigation-adjusted. */
    public final double damageHearts;
    /**
     * Never true for an invulnerable player.
     */
    public final boolean lethal;
    /**
     * Straight-line distance from spawn to impact, or 0 when there is no impact.
     */
    public final double distance;
    public final Safety safety;

    private PearlTrajectory(List<class_243> points, class_243 impact, class_3965 blockHit,
                            class_1297 entityHit, class_2350 impactSide, double fallDistance,
                            class_243 landingFeet, double damageHearts, boolean lethal,
                            double distance, Safety safety) {
        this.points = points;
        this.impact = impact;
        this.blockHit = blockHit;
        this.entityHit = entityHit;
        this.impactSide = impactSide;
        this.fallDistance = fallDistance;
        this.landingFeet = landingFeet;
        this.damageHearts = damageHearts;
        this.lethal = lethal;
        this.distance = distance;
        this.safety = safety;
    }

    /**
     * maxTicks bounds the steps, and points never holds more than maxTicks + 1 entries. With
     * maxTicks <= 0 only the spawn point is recorded.
     */
    public static PearlTrajectory simulate(class_1657 player, class_1937 world,
                                           int maxTicks, double dangerFall, double warnFall) {
        // --- Initial velocity from the look direction ---
        double pitch = player.method_36455();
        double yaw = player.method_36454();
        // Look vector from yaw and pitch in degrees. Yaw 0 and pitch 0 give (0, 0, 1), yaw 90
        // gives (-1, 0, 0), and pitch 90 gives (0, -1, 0).
        double dx = -class_3532.method_15374((float) (yaw * DEG_TO_RAD)) * class_3532.method_15362((float) (pitch * DEG_TO_RAD));
        double dy = -class_3532.method_15374((float) (pitch * DEG_TO_RAD));
        double dz = class_3532.method_15362((float) (yaw * DEG_TO_RAD)) * class_3532.method_15362((float) (pitch * DEG_TO_RAD));
        class_243 vel = new class_243(dx, dy, dz);
        // Normalized first so the speed is exactly 1.5 before the player's motion is added.
        vel = vel.method_1029().method_1021(THROW_POWER);

        // The thrower's own movement is added to the pearl.
        class_243 movement = player.method_60478();
        // deltaY is zeroed when the thrower is on the ground.
        vel = vel.method_1031(movement.field_1352, player.method_24828() ? 0.0 : movement.field_1351, movement.field_1350);

        // Spawn is the eye level minus a 0.1 offset, not the feet position.
        class_243 spawn = new class_243(player.method_23317(), player.method_23320() - SPAWN_EYE_OFFSET, player.method_23321());
        class_243 pos = spawn;

        // Holds the spawn point plus one entry per step; a block hit stores the impact point in
        // place of that step.
        List<class_243> pts = new ArrayList<>(maxTicks + 1);
        pts.add(pos);

        class_3965 blockHit = null;
        class_243 impact = null;
        // UP remains the side unless a block face is hit.
        class_2350 side = class_2350.field_11036;
        int tick = 0;

        while (tick < maxTicks) {
            // Gravity is applied before drag, then the position moves. From rest, the first step
            // has vy = -0.03 * 0.99 = -0.0297.
            vel = vel.method_1031(0.0, -GRAVITY, 0.0);
            // Water is tested at the current position, so drag changes one step after entering
            // water.
            boolean inWater = world.method_8316(class_2338.method_49638(pos)).method_15767(class_3486.field_15517);
            double drag = inWater ? DRAG_WATER : DRAG_AIR;
            vel = vel.method_1021(drag);
            class_243 next = pos.method_1019(vel);
            // The ray spans the whole step, so blocks lying between two tick positions are not
            // skipped.
            class_3965 hit = world.method_17742(new class_3959(
                pos, next,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
            ));
            // The path ends exactly on the hit point, and no later ticks are simulated.
            if (hit.method_17783() == class_239.class_240.field_1332) {
                blockHit = hit;
                impact = hit.method_17784();
                side = hit.method_17780();
                pts.add(impact);
                break;
            }

            pos = next;
            pts.add(pos);
            tick++;
        }

        // --- First entity hit along the simulated path ---
        class_1297 entityHit = null;
        // Entities are tested against the finished block path, so only those before the block
        // impact can be found. An entity hit replaces the block result.
        EntityHit hitEntity = firstEntityHit(world, player, pts);
        if (hitEntity != null) {
            entityHit = hitEntity.entity;
            truncatePath(pts, hitEntity.segment, hitEntity.pos);
            impact = hitEntity.pos;
            blockHit = null;
            side = class_2350.field_11036;
        }

        // --- Fall distance + landing damage (predicted from current state) ---
        double fallDistance = 0.0;
        class_243 landingFeet = null;
        double damageHearts = 0.0;
        boolean lethal = false;
        // Computed after the entity override, so it measures to whichever hit ended the flight.
        double distance = impact == null ? 0.0 : spawn.method_1022(impact);
        Safety safety;

        // Absorption counts toward the health needed to survive.
        float effectiveHp = player.method_6032() + player.method_6067();
        boolean invulnerable = player.method_31549().field_7480;

        // Neither a block nor an entity was hit within maxTicks, so only the ground under the last
        // point is judged.
        if (impact == null) {
            class_243 end = pts.get(pts.size() - 1);
            double groundBelow = fallDistanceBelow(world, player, end);
            boolean voidFall = Double.isInfinite(groundBelow);
            // An invulnerable player over void gets UNKNOWN rather than DANGER.
            if (voidFall && !invulnerable) {
                // No ground below the end of the path: treat as a lethal void fall.
                safety = Safety.DANGER;
                lethal = true;
                // Reports the whole effective health, in hearts.
                damageHearts = effectiveHp / 2.0;
            } else {
                safety = Safety.UNKNOWN;
            }
        } else {
            // The world is probed just off the hit face, as a point on a west or north face lies in
            // the hit block itself.
            class_243 probe = impact.method_1031(side.method_10148() * 1.0e-4, 0.0, side.method_10165() * 1.0e-4);
            fallDistance = fallDistanceBelow(world, player, probe);
            // Lava in the impact block or the block below it counts as fatal.
            boolean lava = isLavaAt(world, probe)
                || isLavaAt(world, probe.method_1031(0.0, -1.0, 0.0));
            boolean voidFall = Double.isInfinite(fallDistance);
            boolean fatal = lava || voidFall;

            // landingFeet stays null for a void fall, which hides the silhouette.
            if (!voidFall) {
                landingFeet = new class_243(impact.field_1352, impact.field_1351 - fallDistance, impact.field_1350);
            }

            double damage;
            if (invulnerable) {
                damage = 0.0; // invulnerable players take no damage
            } else if (fatal) {
                damage = effectiveHp;     // lava / void is fatal regardless
            } else {
                // Flat teleport damage plus the predicted fall damage of the drop below the impact.
                damage = TELEPORT_DAMAGE + fallDamagePoints(world, player, probe, fallDistance);
                // Resistance reduces damage by 20% per level.
                int resistance = effectAmplifier(player, class_1294.field_5907);
                if (resistance >= 0) {
                    damage *= Math.max(0.0, 1.0 - 0.2 * (resistance + 1));
                }
            }
            damageHearts = damage / 2.0;
            // Compares raw points, not hearts, against effective health.
            lethal = !invulnerable && (fatal || damage >= effectiveHp);

            if (invulnerable) {
                safety = fatal ? Safety.WARN : Safety.SAFE;
            } else if (lethal || fallDistance >= dangerFall) {
                safety = Safety.DANGER;
            } else if (fallDistance >= warnFall) {
                safety = Safety.WARN;
            } else {
                safety = Safety.SAFE;
            }
        }

        return new PearlTrajectory(pts, impact, blockHit, entityHit, side, fallDistance,
            landingFeet, damageHearts, lethal, distance, safety);
    }

    // --- entity collision ---

    // Margin added around entity bounding boxes when testing for hits.
    private static final double PROJECTILE_MARGIN = 0.3;

    /**
     * distSq is measured from the start of the segment being tested, and is used only to pick the
     * nearest hit within that segment.
     */
    @Environment(EnvType.CLIENT)
    private record EntityHit(class_1297 entity, class_243 pos, int segment, double distSq) {}

    /**
     * The first entity the flight path crosses, checked segment by segment; within
     * a segment the hit nearest the segment start wins. Returns null if none.
     */
    private static EntityHit firstEntityHit(class_1937 world, class_1657 player, List<class_243> pts) {
        // A lone spawn point has no segment to test.
        if (pts.size() < 2) return null;

        // The box spans every path point. The query grows it by 1.0, which is more than the 0.3
        // margin added to entity boxes later.
        class_238 pathBox = new class_238(pts.get(0), pts.get(0));
        for (class_243 p : pts) pathBox = pathBox.method_991(new class_238(p, p));

        // Pre-filter: skip the player's vehicle, spectators and entities that cannot be hit.
        class_1297 vehicle = player.method_5854();
        List<class_1297> candidates = world.method_8333(player, pathBox.method_1014(1.0),
            e -> e != vehicle && !e.method_7325() && e.method_5863());
        if (candidates.isEmpty()) return null;

        // Segments are scanned in flight order and the first segment with any hit returns. An
        // earlier crossing therefore wins over a closer one further along.
        for (int i = 0; i < pts.size() - 1; i++) {
            class_243 p0 = pts.get(i);
            class_243 p1 = pts.get(i + 1);
            EntityHit best = null;
            for (class_1297 candidate : candidates) {
                // Each entity box is widened by 0.3 on every side, so near misses count as hits.
                class_238 box = candidate.method_5829().method_1014(PROJECTILE_MARGIN);
                Optional<class_243> hit = box.method_992(p0, p1);
                if (hit.isEmpty()) continue;
                double distSq = p0.method_1025(hit.get());
                if (best == null || distSq < best.distSq) {
                    best = new EntityHit(candidate, hit.get(), i, distSq);
                }
            }
            if (best != null) return best;
        }
        return null;
    }

    /** Cut the polyline at the hit: drop points past {@code segment} and end at {@code hit}. */
    private static void truncatePath(List<class_243> pts, int segment, class_243 hit) {
        while (pts.size() > segment + 1) pts.remove(pts.size() - 1);
        // The loop leaves pts[0..segment], ending at the start of the hit segment. With 10 points
        // and segment 3, 4 points remain and the hit makes 5.
        pts.add(hit);
    }

    // --- fall math ---

    /**
     * Raycast straight down from {@code from} up to GROUND_SCAN blocks. Returns the
     * y-distance to the surface below, or +Infinity for no ground in range (void).
     */
    private static double fallDistanceBelow(class_1937 level, class_1657 player, class_243 from) {
        // Starting 0.05 above lets a point lying exactly on a surface still hit that surface.
        class_243 start = from.method_1031(0.0, 0.05, 0.0);
        class_243 end = new class_243(from.field_1352, from.field_1351 - GROUND_SCAN, from.field_1350);
        class_3965 hit = level.method_17742(new class_3959(
            start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // No surface within 64 blocks counts as void, even if ground lies deeper.
        if (hit.method_17783() != class_239.class_240.field_1332) return Double.POSITIVE_INFINITY;
        // Clamped so a start slightly inside a block never yields a negative drop.
        return Math.max(0.0, from.field_1351 - hit.method_17784().field_1351);
    }

    private static boolean isLavaAt(class_1937 level, class_243 pos) {
        return level.method_8316(class_2338.method_49638(pos)).method_15767(class_3486.field_15518);
    }

    /**
     * Fall damage in health points for a drop of {@code fallDistance} below
     * {@code impact}, after status effects, the player's fall attributes, the
     * landing block and armor enchantments.
     */
    private static double fallDamagePoints(class_1937 level, class_1657 player, class_243 impact, double fallDistance) {
        // An active class_1294.field_5906 effect cancels fall damage entirely.
        if (player.method_6059(class_1294.field_5906)) return 0.0;

        double safeFall = player.method_45325(class_5134.field_49079);
        double fallMult = player.method_45325(class_5134.field_49077);
        double blockMult = landingMultiplier(level, impact, fallDistance);

        // Rounded up, as the game does. The 1e-6 stops an exact drop from rounding one over after
        // rounding error. With 6 blocks, safe fall 3 and multipliers 1, this gives ceil(2.999999) = 3.
        double raw = Math.max(0.0, Math.ceil((fallDistance - 1.0e-6 - safeFall) * fallMult * blockMult));
        return raw * protectionFactor(level, player);
    }

    /** Protection / Feather Falling EPF mitigation for the fall level. */
    private static double protectionFactor(class_1937 level, class_1657 player) {
        // Any failure while looking up the enchantments leaves fall damage unmitigated.
        try {
            class_2378<class_1887> enchantments =
                level.method_30349().method_30530(class_7924.field_41265);
            int feather = class_1890.method_8203(enchantments.method_46747(class_1893.field_9129), player);
            int protection = class_1890.method_8203(enchantments.method_46747(class_1893.field_9111), player);
            // Feather weighs three per level and the total is capped at 20, so at most 80% is
            // removed. Feather 4 and protection 4 give 16, for a factor of 1 - 16/25 = 0.36.
            int epf = Math.min(20, feather * 3 + protection);
            return 1.0 - epf / 25.0;
        } catch (Throwable ignored) {
            return 1.0;
        }
    }

    /**
     * Fall-damage multiplier of the landing spot: 0 if the column just above the
     * landing point holds water or a damage-cancelling block, otherwise decided
     * by the block underneath (0, 0.2, 0.5 for beds, or 1).
     */
    private static double landingMultiplier(class_1937 level, class_243 impact, double fallDistance) {
        double bottomY = impact.field_1351 - fallDistance;
        // Tests the landing block and the two above it. Water or any listed block in those three
        // cancels all fall damage.
        for (int dy = 0; dy <= 2; dy++) {
            class_2338 pos = class_2338.method_49637(impact.field_1352, bottomY + dy, impact.field_1350);
            if (level.method_8316(pos).method_15767(class_3486.field_15517)) return 0.0;
            class_2248 block = level.method_8320(pos).method_26204();
            if (block == class_2246.field_10343
                || block == class_2246.field_16999
                || block == class_2246.field_27879
                || block == class_2246.field_10030
                || block == class_2246.field_16492
                || block == class_2246.field_9983) {
                return 0.0;
            }
        }
        // Reads 0.2 below the landing height to get the block the player would stand on.
        class_2248 ground = level.method_8320(class_2338.method_49637(impact.field_1352, bottomY - 0.2, impact.field_1350)).method_26204();
        if (ground == class_2246.field_10030) return 0.0;
        if (ground == class_2246.field_10359 || ground == class_2246.field_21211) return 0.2;
        // Any class_2244 instance halves the damage, not one specific block.
        if (ground instanceof class_2244) return 0.5;
        return 1.0;
    }

    /** Amplifier of an active effect (-1 if absent). */
    private static int effectAmplifier(class_1657 player, class_6880<class_1291> effect) {
        class_1293 instance = player.method_6112(effect);
        // Amplifier 0 means level I, and -1 means the effect is absent.
        return instance == null ? -1 : instance.method_5578();
    }
}
