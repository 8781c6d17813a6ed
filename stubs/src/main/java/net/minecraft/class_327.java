// Stand-in for the game's text renderer (class_327); the host records text rather than drawing it.
package net.minecraft;

/**
 * Empty, unlike the game's renderer, which measures and draws text.
 */
public final class class_327 {
}
