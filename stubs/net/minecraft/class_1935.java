// Stand-in for Minecraft 1.20.1's net.minecraft.item.ItemConvertible (class_1935), not a rebuild of it.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
