// Stand-in for Minecraft 1.20.1's net.minecraft.block.BlockState (class_2680), not a rebuild of it.
package net.minecraft;

public class class_2680 {
}
