// Stand-in for Minecraft 1.20.1's net.minecraft.util.math.BlockPos (class_2338), not a rebuild of it.
package net.minecraft;

/**
 * Compared by identity here; the game compares coordinates.
 */
public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
