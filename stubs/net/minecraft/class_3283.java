// Stand-in for Minecraft 1.20.1's net.minecraft.resource.ResourcePackManager (class_3283), not a rebuild of it.
package net.minecraft;

public class class_3283 {
}
