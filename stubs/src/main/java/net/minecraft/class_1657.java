// Stand-in for the game's player (class_1657): where it stands and looks, what it holds and wears,
// its effects and attributes, and the last action-bar message the host would show.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1657 extends class_1297 {
    public static final class Abilities {
        public boolean field_7480;
    }

    private static final double EYE_HEIGHT = 1.62;

    public double x, y, z;
    public float yaw, pitch;
    public class_243 movement = new class_243(0, 0, 0);
    public boolean onGround = true, sneaking;
    public float health = 20.0F, absorption;
    public final Abilities abilities = new Abilities();
    public class_1799 mainHand = new class_1799(null), offHand = new class_1799(null);
    public final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    public final Map<class_6880<Double>, Double> attributes = new HashMap<>();
    /** Armour enchantment levels by enchantment id. */
    public final Map<String, Integer> enchantments = new HashMap<>();
    public class_2561 actionBar;

    public class_1657(double x, double y, double z, float yaw, float pitch) {
        // The box is set only here, so changing x, y or z later leaves it in place, unlike the
        // game's entity, whose box follows its position.
        super(class_2561.method_43470("Player"), new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3));
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23317() {
        return x;
    }

    /**
     * Eye height is fixed at 1.62 here; the game lowers it while sneaking.
     */
    public double method_23320() {
        return y + EYE_HEIGHT;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 method_60478() {
        return movement;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public float method_6032() {
        return health;
    }

    public float method_6067() {
        return absorption;
    }

    public Abilities method_31549() {
        return abilities;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5810 ? offHand : mainHand;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public double method_45325(class_6880<Double> attribute) {
        return attributes.getOrDefault(attribute, attribute.value());
    }

    /**
     * A chat message (overlay false) is dropped here, where the game's client player would show it
     * in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        }
    }
}
