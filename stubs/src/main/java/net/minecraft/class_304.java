// Stand-in for the game's key binding (class_304): presses are queued by the host and taken one at a
// time.
package net.minecraft;

public class class_304 {
    public enum class_11900 { field_62556 }

    public final String translationKey;
    public final int code;
    public final class_11900 category;
    private int pending;

    /**
     * Unlike the game's constructor, this one registers the binding in no lookup table.
     */
    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public void press() {
        pending++;
    }

    public boolean method_1436() {
        if (pending == 0) return false;
        pending--;
        return true;
    }
}
