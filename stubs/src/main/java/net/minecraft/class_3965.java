// Stand-in for the game's block hit result (class_3965): the point, face and block that a ray hit.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;

    class_3965(class_243 pos, class_2350 side, class_2338 blockPos, class_240 type) {
        super(pos, type);
        this.side = side;
        this.blockPos = blockPos;
    }

    public class_2350 method_17780() {
        return side;
    }

    public class_2338 method_17777() {
        return blockPos;
    }
}
