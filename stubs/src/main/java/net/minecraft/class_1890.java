// Stand-in for the game's enchantment helper (class_1890): a player's level of one armour enchantment.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    public static int method_8203(class_6880<class_1887> enchantment, class_1657 player) {
        return player.enchantments.getOrDefault(enchantment.id(), 0);
    }
}
