// Stand-in for Minecraft 1.20.1's net.minecraft.entity.mob.CreeperEntity (class_1548), not a rebuild of it.
package net.minecraft;

public class class_1548 extends class_1308 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26908() {
        return class_5132.method_26861().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.25);
    }
}
