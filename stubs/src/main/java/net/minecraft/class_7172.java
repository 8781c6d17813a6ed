// Stand-in for the game's option (class_7172): a boolean shown as an ON/OFF cycling button whose
// change calls the callback.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public final class class_7172<T> {
    private final String key;
    /**
     * Unlike the game's option, a change never updates this, so a rebuilt widget shows the first
     * value.
     */
    private final boolean value;
    private final Consumer<Boolean> callback;

    private class_7172(String key, boolean value, Consumer<Boolean> callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    public static class_7172<Boolean> method_41751(String key, boolean value, Consumer<Boolean> callback) {
        return new class_7172<>(key, value, callback);
    }

    class_339 createWidget() {
        return class_5676.method_32606((Boolean v) -> class_2561.method_43470(v ? "ON" : "OFF"), value)
                .method_32620(List.of(true, false))
                .method_32617(0, 0, 150, 20, class_2561.method_43471(key), (button, v) -> callback.accept(v));
    }
}
