// Stand-in for Minecraft 1.20.1's net.minecraft.registry.Registries (class_7923), not a rebuild of it.
// The item registry holds only the vanilla items the mod's runs need.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2370<>("air");
    public static final class_7922<class_2248> field_41175 = new class_2370<>(null);
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>(null);
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(null);
    public static final class_2378<class_1761> field_44687 = new class_2370<>(null);

    static {
        class_1741 iron = () -> "iron";
        for (String id : new String[] {"air", "diamond", "diamond_sword"}) {
            field_41178.add(new class_2960(id), new class_1792(new class_1792.class_1793()));
        }
        field_41178.add(new class_2960("iron_helmet"), new class_1738(iron, class_1738.class_8051.field_41934, new class_1792.class_1793()));
        field_41178.add(new class_2960("iron_leggings"), new class_1738(iron, class_1738.class_8051.field_41936, new class_1792.class_1793()));
    }

    private class_7923() {
    }
}
