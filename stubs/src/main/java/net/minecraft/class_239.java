// Stand-in for the game's ray hit result (class_239): BLOCK under the name the mod calls, MISS plain.
package net.minecraft;

public class class_239 {
    /**
     * No entity type here, unlike the game's three.
     */
    public enum class_240 { MISS, field_1332 }

    private final class_243 pos;
    private final class_240 type;

    class_239(class_243 pos, class_240 type) {
        this.pos = pos;
        this.type = type;
    }

    public class_240 method_17783() {
        return type;
    }

    public class_243 method_17784() {
        return pos;
    }
}
