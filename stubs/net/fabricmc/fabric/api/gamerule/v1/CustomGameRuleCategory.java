// Stand-in for Fabric API's CustomGameRuleCategory, not a rebuild of it.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class CustomGameRuleCategory {
    static final Map<class_1928.class_4313<?>, CustomGameRuleCategory> CATEGORIES = new HashMap<>();

    private final class_2960 id;
    private final class_2561 name;

    public CustomGameRuleCategory(class_2960 id, class_2561 name) {
        this.id = id;
        this.name = name;
    }

    public class_2960 getId() {
        return this.id;
    }

    public class_2561 getName() {
        return this.name;
    }

    public static <T extends class_1928.class_4315<T>> Optional<CustomGameRuleCategory> getCategory(class_1928.class_4313<T> key) {
        return Optional.ofNullable(CATEGORIES.get(key));
    }
}
