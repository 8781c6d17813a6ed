// Stand-in for one of the game's registries (class_2378): every key names an entry.
package net.minecraft;

public final class class_2378<T> {
    public record Key<T>(String id) {
    }

    public class_6880<T> method_46747(Key<T> key) {
        return new class_6880<>(key.id(), null);
    }
}
