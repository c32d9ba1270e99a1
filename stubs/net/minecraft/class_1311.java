// Stand-in for Minecraft 1.20.1's net.minecraft.entity.SpawnGroup (class_1311), not a rebuild of it.
package net.minecraft;

public enum class_1311 {
    field_6302,
    field_6294
}
