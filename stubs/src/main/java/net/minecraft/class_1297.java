// Stand-in for the game's entity (class_1297): a named box that a pearl can hit.
package net.minecraft;

public class class_1297 {
    public class_238 box;
    public boolean spectator;
    /**
     * Defaults to true here, where the game's base entity class answers false.
     */
    public boolean hittable = true;
    public class_1297 vehicle;
    private final class_2561 name;

    public class_1297(class_2561 name, class_238 box) {
        this.name = name;
        this.box = box;
    }

    public class_238 method_5829() {
        return box;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_5863() {
        return hittable;
    }

    public class_2561 method_5477() {
        return name;
    }

    public class_1297 method_5854() {
        return vehicle;
    }
}
