// Stand-in for Minecraft 1.20.1's net.minecraft.world.GameRules (class_1928), not a rebuild of it.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> field_9197 = new LinkedHashMap<>();
    private final Map<class_4313<?>, class_4315<?>> field_9196 = new HashMap<>();

    public class_1928() {
        field_9197.forEach((key, type) -> this.field_9196.put(key, type.method_20773()));
    }

    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        // Keys here compare by identity, so a repeated name adds another entry; the real GameRules
        // throws IllegalStateException on a duplicate registration.
        class_4313<T> key = new class_4313<>(name);
        field_9197.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) this.field_9196.get(key);
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return method_20746(key).method_20753();
    }

    public int method_8356(class_4313<class_4312> key) {
        return method_20746(key).method_20763();
    }

    /** Its constants have no readable names in the names file, and the mod names none of them. */
    public enum class_5198 {
    }

    public static final class class_4313<T extends class_4315<T>> {
        private final String name;

        public class_4313(String name) {
            this.name = name;
        }

        public String method_20771() {
            return this.name;
        }
    }

    public static class class_4314<T extends class_4315<T>> {
        private final Supplier<T> ruleFactory;

        public class_4314(Supplier<T> ruleFactory) {
            this.ruleFactory = ruleFactory;
        }

        public T method_20773() {
            return this.ruleFactory.get();
        }
    }

    public abstract static class class_4315<T extends class_4315<T>> {
    }

    /**
     * Rule values here cannot change after creation, unlike the real boolean and integer rules,
     * which commands can set.
     */
    public static class class_4310 extends class_4315<class_4310> {
        private final boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        public static class_4314<class_4310> method_20759(boolean initialValue) {
            return new class_4314<>(() -> new class_4310(initialValue));
        }

        public boolean method_20753() {
            return this.value;
        }
    }

    public static class class_4312 extends class_4315<class_4312> {
        private final int value;

        public class_4312(int value) {
            this.value = value;
        }

        public static class_4314<class_4312> method_20768(int initialValue) {
            return new class_4314<>(() -> new class_4312(initialValue));
        }

        public int method_20763() {
            return this.value;
        }
    }
}
