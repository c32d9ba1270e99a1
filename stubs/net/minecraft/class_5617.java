// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.EntityRendererFactory (class_5617), not a rebuild of it.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    class class_5618 {
    }
}
