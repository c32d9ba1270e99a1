// Stand-in for Minecraft 1.20.1's net.minecraft.item.SpawnEggItem (class_1826), not a rebuild of it.
package net.minecraft;

public class class_1826 extends class_1792 {
    /**
     * The type is dropped here; the game records this egg for it.
     */
    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
    }
}
