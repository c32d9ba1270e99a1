// Stand-in for Minecraft 1.20.1's net.minecraft.world.World (class_1937), not a rebuild of it.
package net.minecraft;

public abstract class class_1937 {
}
