// Stand-in for Minecraft 1.20.1's net.minecraft.block.entity.BlockEntityType (class_2591), not a rebuild of it.
package net.minecraft;

public class class_2591<T extends class_2586> {
    /**
     * The factory is dropped here; the game creates block entities with it.
     */
    public class_2591(class_5559<? extends T> factory) {
    }

    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
