// Stand-in for the game's frame tick counter (class_9779).
package net.minecraft;

/**
 * Empty, unlike the game's counter, which reports frame timing.
 */
public final class class_9779 {
}
