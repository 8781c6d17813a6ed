// Stand-in for the game client (class_310): the one instance, with the player, world, options, text
// renderer, camera, a sound manager that records what it plays, and the open screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    public static final class Options {
        public boolean field_1842;
    }

    public static final class GameRenderer {
        public final Camera camera = new Camera();

        public Camera method_19418() {
            return camera;
        }
    }

    public static final class Camera {
        public class_243 pos = new class_243(0, 0, 0);

        public class_243 method_71156() {
            return pos;
        }
    }

    public static final class SoundManager {
        public final List<class_1109> played = new ArrayList<>();

        public void method_4873(class_1109 sound) {
            played.add(sound);
        }
    }

    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_638 field_1687;
    public final Options field_1690 = new Options();
    public final class_327 field_1772 = new class_327();
    public final GameRenderer field_1773 = new GameRenderer();
    private final SoundManager sounds = new SoundManager();
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public SoundManager method_1483() {
        return sounds;
    }

    /** Opens a screen, which builds its widgets, as the game does. */
    public void setScreen(class_437 screen) {
        // Unlike the game's, a null screen stays null rather than opening the title or death
        // screen, and the old screen is not told it is closing.
        currentScreen = screen;
        if (screen != null) {
            screen.init();
        }
    }
}
