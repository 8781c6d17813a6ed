// Stand-in for the game's button (class_4185): a label and a press action, made through a builder.
package net.minecraft;

public class class_4185 extends class_339 {
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static final class Builder {
        private final class_2561 message;
        private final PressAction action;

        private Builder(class_2561 message, PressAction action) {
            this.message = message;
            this.action = action;
        }

        /**
         * Unlike the game's builder, position and size are discarded, so built buttons have none.
         */
        public Builder method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, action);
        }
    }

    private final PressAction action;

    private class_4185(class_2561 message, PressAction action) {
        super(message);
        this.action = action;
    }

    public static Builder method_46430(class_2561 message, PressAction action) {
        return new Builder(message, action);
    }

    @Override
    public void onPress() {
        action.onPress(this);
    }
}
