// Stand-in for the game's widget (class_339): a label, and onPress() for the host to press it.
package net.minecraft;

public abstract class class_339 {
    private class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void onPress() {
    }
}
