// Stand-in for Minecraft 1.20.1's net.minecraft.entity.Entity (class_1297), not a rebuild of it.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;

    /**
     * The world is not kept, unlike Minecraft's Entity, which stores it.
     */
    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
    }

    public class_1299<?> method_5864() {
        return this.type;
    }
}
