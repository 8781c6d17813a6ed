// Stand-in for the game's block (class_2248): a full cube that either stops a pearl or lets it through.
package net.minecraft;

public class class_2248 {
    final boolean collides;

    public class_2248(boolean collides) {
        this.collides = collides;
    }
}
