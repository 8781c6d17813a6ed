// Stand-in for the game's mutable text (class_5250): styling and appending change it in place.
package net.minecraft;

import java.util.function.UnaryOperator;

public final class class_5250 extends class_2561 {
    class_5250(String key, String literal) {
        super(key, literal);
    }

    public class_5250 method_27694(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String literal) {
        return method_10852(method_43470(literal));
    }
}
