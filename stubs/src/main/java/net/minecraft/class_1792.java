// Stand-in for the game's item type (class_1792).
package net.minecraft;

public final class class_1792 {
}
