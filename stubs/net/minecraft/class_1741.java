// Stand-in for Minecraft 1.20.1's net.minecraft.item.ArmorMaterial (class_1741), not a rebuild of it.
package net.minecraft;

public interface class_1741 {
    String method_7694();
}
