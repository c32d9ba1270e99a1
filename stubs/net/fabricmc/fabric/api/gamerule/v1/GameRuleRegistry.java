// Stand-in for Fabric API's GameRuleRegistry, not a rebuild of it.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_1928;

public final class GameRuleRegistry {
    private GameRuleRegistry() {
    }

    public static <T extends class_1928.class_4315<T>> class_1928.class_4313<T> register(String name, CustomGameRuleCategory category, class_1928.class_4314<T> type) {
        // Null vanilla category here; Fabric API passes miscellaneous.
        class_1928.class_4313<T> key = class_1928.method_8359(name, null, type);
        CustomGameRuleCategory.CATEGORIES.put(key, category);
        return key;
    }
}
