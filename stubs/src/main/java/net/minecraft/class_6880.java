// Stand-in for the game's registry entry (class_6880): an id and, where the host needs one, a value.
package net.minecraft;

public record class_6880<T>(String id, T value) {
}
