// Stand-in for the game's fluid tags (class_3486): water and lava, each its own tag.
package net.minecraft;

public final class class_3486 {
    /**
     * Unlike the game's tag keys, these are plain named objects.
     */
    public static final class_3486 field_15517 = new class_3486("water");
    public static final class_3486 field_15518 = new class_3486("lava");

    private final String name;

    private class_3486(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
