// Stand-in for the game's action result (class_1269): pass, or fail to cancel the action.
package net.minecraft;

public enum class_1269 { field_5811, field_5814 }
