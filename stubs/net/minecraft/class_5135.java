// Stand-in for Minecraft 1.20.1's net.minecraft.entity.attribute.DefaultAttributeRegistry (class_5135), not a rebuild of it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    /** Mutable here, so that the Fabric API stand-in can add to it as Fabric's own does. */
    public static final Map<class_1299<? extends class_1309>, class_5132> field_23730 = new HashMap<>();

    private class_5135() {
    }

    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        return field_23730.get(type);
    }
}
