// Stand-in for Minecraft 1.20.1's net.minecraft.registry.SimpleRegistry (class_2370), not a rebuild of it:
// a map both ways, with an optional default entry as a defaulted registry has.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final class_2960 defaultId;

    public class_2370(String defaultId) {
        this.defaultId = defaultId == null ? null : new class_2960(defaultId);
    }

    @Override
    public void add(class_2960 id, T value) {
        // A repeated id overwrites here; the game rejects it.
        this.byId.put(id, value);
        this.ids.put(value, id);
    }

    @Override
    public class_2960 method_10221(T value) {
        return this.ids.getOrDefault(value, this.defaultId);
    }

    @Override
    public T method_10223(class_2960 id) {
        T value = this.byId.get(id);
        return value != null || this.defaultId == null ? value : this.byId.get(this.defaultId);
    }
}
