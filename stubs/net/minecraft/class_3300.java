// Stand-in for Minecraft 1.20.1's net.minecraft.resource.ResourceManager (class_3300), not a rebuild of it.
package net.minecraft;

public interface class_3300 {
}
