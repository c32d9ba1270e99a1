// Stand-in for Minecraft 1.20.1's net.minecraft.item.ItemGroup (class_1761), not a rebuild of it.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_2561 displayName;
    private final class_7914 entryCollector;

    private class_1761(class_7913 builder) {
        this.icon = builder.icon;
        this.displayName = builder.displayName;
        this.entryCollector = builder.entryCollector;
    }

    /**
     * Calls the supplier each time; the game caches the icon.
     */
    public class_1799 method_7747() {
        return this.icon.get();
    }

    public class_2561 method_7737() {
        return this.displayName;
    }

    /** The stand-in collects the entries anew on each call. */
    public Collection<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        // Duplicates are kept here; the game throws on one.
        this.entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public static final class class_8128 {
    }

    public static class class_7913 {
        /**
         * Unset fields stay null; the game's builder has empty defaults.
         */
        private Supplier<class_1799> icon;
        private class_2561 displayName;
        private class_7914 entryCollector;

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }
}
