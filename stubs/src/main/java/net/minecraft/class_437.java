// Stand-in for the game's screen (class_437): a title, and init() that the client calls on opening.
package net.minecraft;

public class class_437 {
    public final class_2561 title;

    public class_437(class_2561 title) {
        this.title = title;
    }

    protected void init() {
    }
}
