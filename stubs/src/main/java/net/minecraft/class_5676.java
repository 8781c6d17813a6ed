// Stand-in for the game's cycling button (class_5676): each press moves to the next value, calls back,
// and shows "label: value".
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static final class Builder<T> {
        private final Function<T, class_2561> valueText;
        private final T initial;
        private List<T> values;

        private Builder(Function<T, class_2561> valueText, T initial) {
            this.valueText = valueText;
            this.initial = initial;
        }

        public Builder<T> method_32620(List<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, UpdateCallback<T> callback) {
            return new class_5676<>(this, label, callback);
        }
    }

    private final Builder<T> spec;
    private final class_2561 label;
    private final UpdateCallback<T> callback;
    private int index;

    private class_5676(Builder<T> spec, class_2561 label, UpdateCallback<T> callback) {
        super(label);
        this.spec = spec;
        this.label = label;
        this.callback = callback;
        this.index = Math.max(0, spec.values.indexOf(spec.initial));
        showValue();
    }

    public static <T> Builder<T> method_32606(Function<T, class_2561> valueText, T initial) {
        return new Builder<>(valueText, initial);
    }

    public T getValue() {
        return spec.values.get(index);
    }

    private void showValue() {
        method_25355(class_2561.method_43473().method_10852(label).method_27693(": ").method_10852(spec.valueText.apply(getValue())));
    }

    @Override
    public void onPress() {
        // Always steps forward, where the game's button steps back when Shift is held.
        index = (index + 1) % spec.values.size();
        showValue();
        callback.onValueChange(this, getValue());
    }
}
