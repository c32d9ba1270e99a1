// Stand-in for Minecraft 1.20.1's net.minecraft.text.StringVisitable (class_5348), not a rebuild of it.
package net.minecraft;

public interface class_5348 {
    String getString();
}
