// Stand-in for Minecraft 1.20.1's net.minecraft.entity.LivingEntity (class_1309), not a rebuild of it.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private class_1799 mainHandStack = new class_1799(class_7923.field_41178.method_10223(new class_2960("air")));

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6047() {
        return this.mainHandStack;
    }

    /** Stand-in only: what the launcher's `hold` puts in the main hand. */
    public void setMainHandStack(class_1799 stack) {
        this.mainHandStack = stack;
    }
}
