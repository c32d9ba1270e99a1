// Stand-in for Minecraft 1.20.1's net.minecraft.client.network.ClientPlayNetworkHandler (class_634), not a rebuild of it.
package net.minecraft;

public class class_634 {
}
