// Stand-in for Minecraft 1.20.1's net.minecraft.entity.attribute.EntityAttributes (class_5134), not a rebuild of it:
// field_23716 is the generic max health, field_23719 the generic movement speed.
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0);
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7);

    private class_5134() {
    }
}
