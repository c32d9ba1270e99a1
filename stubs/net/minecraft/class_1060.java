// Stand-in for Minecraft 1.20.1's net.minecraft.client.texture.TextureManager (class_1060), not a rebuild of it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1043> field_5286 = new HashMap<>();
    private final Map<String, Integer> field_5283 = new HashMap<>();

    /**
     * Stores the texture without loading it, unlike vanilla's texture registration.
     */
    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = this.field_5283.merge(prefix, 1, Integer::sum);
        class_2960 id = new class_2960("dynamic/" + prefix + "_" + n);
        this.field_5286.put(id, texture);
        return id;
    }
}
