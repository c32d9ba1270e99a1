// Stand-in for Minecraft 1.20.1's net.minecraft.registry.DefaultedRegistry (class_7922), not a rebuild of it.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
