/*
 * Checks PearlTrajectory.simulate, which steps a pearl from the player's aim through the client
 * world tick by tick until it meets a block or entity, then rates the landing. The result holds
 * the path points, the impact with its side and hit, the drop below, the fall damage in hearts,
 * whether it is lethal and a Safety grade from two fall limits. Every test builds its scene with
 * TestGame.scene and simulates against the client's world.
 */
package net.zentezo.safepearl.trajectory;

import static net.zentezo.safepearl.TestGame.CLIENT;
import static net.zentezo.safepearl.TestGame.scene;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1893;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3486;
import net.minecraft.class_5134;

class PearlTrajectoryTest {

    private static PearlTrajectory simulate(class_1657 player, int maxTicks, double danger, double warn) {
        return PearlTrajectory.simulate(player, CLIENT.field_1687, maxTicks, danger, warn);
    }

    /**
     * 240 ticks with danger 10 and warn 3, the limits most tests use.
     */
    private static PearlTrajectory simulate(class_1657 player) {
        return simulate(player, 240, 10.0, 3.0);
    }

    /**
     * A fall of 12.3 at factor 1 gives ceil(9.3) = 10, so (5 + 10) / 2 = 7.5 hearts; factor scales
     * only the part past 3.
     */
    private static double baseHearts(PearlTrajectory t, double factor) {
        return (5.0 + Math.ceil((t.fallDistance - 3.0) * factor)) / 2.0;
    }

    @Test
    void predictsTheWallHitTheFallBelowAndItsDamage() {
        PearlTrajectory t = simulate(scene(89, class_2246.STONE));

        // The path starts above the player's feet at y 101.52 and ends with the very impact
        // object.
        assertEquals(new class_243(0.5, 101.52, 0.5).toString(), t.points.get(0).toString());
        assertSame(t.impact, t.points.get(t.points.size() - 1));
        assertEquals(-4.0, t.impact.field_1352, 1e-9);
        assertEquals(class_2350.EAST, t.impactSide);
        assertEquals(new class_2338(-5, 101, 0), t.blockHit.method_17777());
        // The fall runs from the impact down to the floor top at 89, where the landing feet rest.
        assertEquals(t.impact.field_1351 - 89, t.fallDistance, 1e-9);
        assertEquals(89.0, t.landingFeet.field_1351, 1e-9);
        assertEquals(baseHearts(t, 1.0), t.damageHearts, 1e-9);
        assertTrue(t.damageHearts > 2.5);
        // More than 2.5 hearts and past the danger limit 10, yet not lethal.
        assertFalse(t.lethal);
        assertEquals(PearlTrajectory.Safety.DANGER, t.safety);
        assertEquals(t.points.get(0).method_1022(t.impact), t.distance, 1e-9);

        // Thrown east onto a wall's west face, the drop below is measured the same way.
        class_1657 east = scene(89, class_2246.STONE);
        // A mirror wall east of the player, face at x 5, with a floor topped at 89 between; yaw
        // -90 throws east, and the drop must match the westward throw.
        CLIENT.field_1687.fill(5, 88, -2, 5, 110, 2, class_2246.STONE);
        CLIENT.field_1687.fill(1, 88, -2, 4, 88, 2, class_2246.STONE);
        east.yaw = -90;
        PearlTrajectory e = simulate(east);
        assertEquals(class_2350.WEST, e.impactSide);
        assertEquals(t.fallDistance, e.fallDistance, 1e-9);
        assertEquals(PearlTrajectory.Safety.DANGER, e.safety);
    }

    @Test
    void thePlayersMotionIsAddedButNotItsFallOnTheGround() {
        class_1657 player = scene(89, class_2246.STONE);
        double still = simulate(player).points.get(1).field_1351;
        player.movement = new class_243(0, -0.5, 0.5);
        PearlTrajectory t = simulate(player);
        // On the ground the downward motion is dropped while the sideways one counts, scaled by
        // 0.99 after one tick: z = 0.5 + 0.5 * 0.99; off the ground the -0.5 lowers the point by
        // 0.495.
        assertEquals(still, t.points.get(1).field_1351, 1e-9);
        assertEquals(0.5 + 0.5 * 0.99, t.points.get(1).field_1350, 1e-6);
        player.onGround = false;
        assertEquals(still - 0.5 * 0.99, simulate(player).points.get(1).field_1351, 1e-9);
    }

    @Test
    void safetyTurnsAtTheWarnAndDangerFallDistances() {
        class_1657 player = scene(96, class_2246.STONE);
        double fall = simulate(player).fallDistance;

        // Both limits are inclusive: a fall equal to danger is DANGER, one equal to warn but 0.01
        // short of danger is WARN, and one below warn is SAFE.
        assertEquals(PearlTrajectory.Safety.DANGER, simulate(player, 240, fall, 0).safety);
        assertEquals(PearlTrajectory.Safety.WARN, simulate(player, 240, fall + 0.01, fall).safety);
        assertEquals(PearlTrajectory.Safety.SAFE, simulate(player, 240, fall + 0.02, fall + 0.01).safety);
    }

    @Test
    void lavaAndTheVoidAreLethal() {
        class_1657 player = scene(89, class_2246.STONE);
        CLIENT.field_1687.fillFluid(-4, 100, -2, -4, 102, 2, class_3486.field_15518);
        PearlTrajectory lava = simulate(player);
        // Lava makes the landing lethal at 10 hearts; over the void the fall is infinite and there
        // are no landing feet.
        assertTrue(lava.lethal);
        assertEquals(PearlTrajectory.Safety.DANGER, lava.safety);
        assertEquals(10.0, lava.damageHearts, 1e-9);

        PearlTrajectory overVoid = simulate(scene(0, null));
        assertTrue(overVoid.lethal);
        assertTrue(Double.isInfinite(overVoid.fallDistance));
        assertNull(overVoid.landingFeet);
    }

    @Test
    void noHitWithinMaxTicksIsUnknown() {
        // Two ticks give three points, the start and one per tick; with no impact the grade is
        // UNKNOWN and not lethal.
        PearlTrajectory t = simulate(scene(89, class_2246.STONE), 2, 10, 3);
        assertNull(t.impact);
        assertEquals(3, t.points.size());
        assertEquals(PearlTrajectory.Safety.UNKNOWN, t.safety);
        assertFalse(t.lethal);
    }

    @Test
    void anInvulnerablePlayerIsNeverLethal() {
        class_1657 player = scene(89, class_2246.STONE);
        // With abilities.field_7480 set, lava does no damage and is not lethal, yet still grades
        // WARN.
        player.abilities.field_7480 = true;
        CLIENT.field_1687.fillFluid(-4, 100, -2, -4, 102, 2, class_3486.field_15518);
        PearlTrajectory t = simulate(player);
        assertFalse(t.lethal);
        assertEquals(0.0, t.damageHearts);
        assertEquals(PearlTrajectory.Safety.WARN, t.safety);
    }

    @Test
    void anEntityCrossedBeforeTheWallEndsThePathThere() {
        class_1657 player = scene(89, class_2246.STONE);
        class_1297 villager = new class_1297(class_2561.method_43470("Villager"), new class_238(-2.8, 100, 0.2, -2.2, 101.8, 0.8));
        CLIENT.field_1687.entities.add(villager);
        PearlTrajectory t = simulate(player);
        assertSame(villager, t.entityHit);
        assertNull(t.blockHit);
        // The villager's box ends at x -2.2 and the impact is at -1.9, 0.3 sooner; the path stops
        // there with side field_11036.
        assertEquals(class_2350.field_11036, t.impactSide);
        assertEquals(-1.9, t.impact.field_1352, 1e-9);
        assertSame(t.impact, t.points.get(t.points.size() - 1));
        assertTrue(t.points.size() < simulate(scene(89, class_2246.STONE)).points.size());
    }

    @Test
    void eachMitigationLowersTheFallDamage() {
        double base = simulate(scene(89, class_2246.STONE)).damageHearts;

        class_1657 player = scene(89, class_2246.STONE);
        // Effect field_5906 brings the hearts down to 2.5, what (5 + 0) / 2 gives.
        player.effects.put(class_1294.field_5906, new class_1293(0));
        assertEquals(2.5, simulate(player).damageHearts, 1e-9);

        player = scene(89, class_2246.STONE);
        player.attributes.put(class_5134.field_49079, 20.0);
        assertEquals(2.5, simulate(player).damageHearts, 1e-9);
        // Attribute field_49079 takes the place of the 3 in baseHearts: at fall - 3.5 the hearts
        // are (5 + ceil(3.5)) / 2 = 4.5, and at 20 only the 5 is left, giving 2.5.
        player.attributes.put(class_5134.field_49079, simulate(player).fallDistance - 3.5);
        assertEquals(4.5, simulate(player).damageHearts, 1e-9);

        player = scene(89, class_2246.STONE);
        // Attribute field_49077 at 0.5 halves the part past 3, as baseHearts with factor 0.5.
        player.attributes.put(class_5134.field_49077, 0.5);
        PearlTrajectory halved = simulate(player);
        assertEquals(baseHearts(halved, 0.5), halved.damageHearts, 1e-9);

        player = scene(89, class_2246.STONE);
        player.effects.put(class_1294.field_5907, new class_1293(0));
        assertEquals(base * 0.8, simulate(player).damageHearts, 1e-9);

        player = scene(89, class_2246.STONE);
        // Enchantment levels 4 and 1 scale the whole ceil(fall - 3) by 1 - 13/25 = 0.48, leaving
        // the 5 alone.
        player.enchantments.put(class_1893.field_9129.id(), 4);
        player.enchantments.put(class_1893.field_9111.id(), 1);
        PearlTrajectory t = simulate(player);
        assertEquals((5.0 + Math.ceil(t.fallDistance - 3.0) * (1 - 13 / 25.0)) / 2.0, t.damageHearts, 1e-9);

        player = scene(89, class_2246.STONE);
        // Water, or the field_10343 block, on the landing layer each leave 2.5 hearts.
        CLIENT.field_1687.fillFluid(-4, 89, -2, -1, 89, 2, class_3486.field_15517);
        assertEquals(2.5, simulate(player).damageHearts, 1e-9);

        scene(89, class_2246.STONE);
        CLIENT.field_1687.fill(-4, 89, -2, -1, 89, 2, class_2246.field_10343);
        // The player is read back from the client, since scene's return value was not kept.
        assertEquals(2.5, simulate(CLIENT.field_1724).damageHearts, 1e-9);

        for (class_2248 soft : new class_2248[] {class_2246.field_10359, new class_2244()}) {
            t = simulate(scene(89, soft));
            // field_10359 scales the part past 3 by 0.2, the class_2244 floor by 0.5.
            assertEquals(baseHearts(t, soft == class_2246.field_10359 ? 0.2 : 0.5), t.damageHearts, 1e-9);
            assertTrue(t.damageHearts < base);
        }
    }
}
