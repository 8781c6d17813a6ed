// Stand-in for the game's options screen (class_4667): builds its body (field_51824) through
// method_60325 when opened, rebuilds it through method_41843, and goes back to its parent on close.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4667 extends class_437 {
    public static final class OptionList {
        public final List<class_339> widgets = new ArrayList<>();

        public void method_20408(class_7172<?>... options) {
            for (class_7172<?> option : options) {
                widgets.add(option.createWidget());
            }
        }

        public void method_58227(List<class_339> more) {
            widgets.addAll(more);
        }
    }

    public final class_437 parent;
    protected OptionList field_51824;

    /**
     * The options argument is dropped; the game's screen keeps it as a field.
     */
    protected class_4667(class_437 parent, class_310.Options options, class_2561 title) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void init() {
        field_51824 = new OptionList();
        method_60325();
    }

    protected abstract void method_60325();

    public List<class_339> widgets() {
        return field_51824.widgets;
    }

    protected void method_41843() {
        init();
    }

    public void method_25419() {
        class_310.method_1551().setScreen(parent);
    }
}
