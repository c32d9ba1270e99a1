// Stand-in for Minecraft 1.20.1's net.minecraft.text.Text (class_2561), not a rebuild of it.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String string) {
        return new class_5250(string, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }
}
