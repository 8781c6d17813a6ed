/*
 * Calls the mod's UseItemCallback listener as a right-click would and checks its verdict. A pearl
 * aimed at a lethal landing gets field_5814 with one message and one sound; sneaking, an unchecked
 * off hand, a non-pearl item or a landing that only hurts get field_5811.
 */
package net.zentezo.safepearl.client;

import static net.zentezo.safepearl.TestGame.CLIENT;
import static net.zentezo.safepearl.TestGame.scene;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_3417;
import net.minecraft.class_3486;
import net.zentezo.safepearl.TestGame;
import net.zentezo.safepearl.config.SafePearlConfig;

class PearlThrowGuardTest {
    private final SafePearlConfig cfg = SafePearlConfig.get();
    private class_1657 player;

    @BeforeEach
    void aimAtLava() throws Exception {
        TestGame.start();
        cfg.resetToDefaults();
        player = scene(89, class_2246.STONE);
        // Lava fills the column just in front of the wall face, y 100 to 102, where the pearl
        // arrives, so the predicted landing is lethal.
        CLIENT.field_1687.fillFluid(-4, 100, -2, -4, 102, 2, class_3486.field_15518);
    }

    private class_1269 use(class_1268 hand) {
        return UseItemCallback.EVENT.invoker().interact(player, CLIENT.field_1687, hand);
    }

    @Test
    void cancelsALethalThrowWithFeedbackOnceIn350Ms() {
        assertEquals(class_1269.field_5814, use(class_1268.field_5808));
        assertEquals("Pearl throw blocked: that landing would kill you (sneak to throw anyway)", player.actionBar.getString());
        assertEquals(class_3417.field_15008, CLIENT.method_1483().played.get(0).sound());

        // Clearing the action bar lets the next step see whether a new message came; the repeat
        // follows at once, inside the 350 ms, so it is refused silently and the sound list stays
        // at one.
        player.actionBar = null;
        assertEquals(class_1269.field_5814, use(class_1268.field_5808));
        assertNull(player.actionBar);
        assertEquals(1, CLIENT.method_1483().played.size());
    }

    @Test
    void letsThrowsThroughThatItNeedNotStop() {
        player.sneaking = true;
        assertEquals(class_1269.field_5811, use(class_1268.field_5808));
        player.sneaking = false;

        player.offHand = new class_1799(class_1802.field_8634);
        cfg.checkOffHand = false;
        assertEquals(class_1269.field_5811, use(class_1268.field_5810));

        player.mainHand = new class_1799(class_1802.STONE);
        assertEquals(class_1269.field_5811, use(class_1268.field_5808));

        // A new scene drops the lava: the landing is DANGER but not lethal, so the throw passes
        // without a message.
        player = scene(89, class_2246.STONE);
        assertEquals(class_1269.field_5811, use(class_1268.field_5808));
        assertNull(player.actionBar);
    }
}
