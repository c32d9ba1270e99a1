// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.AbstractParentElement (class_362), not a rebuild of it.
package net.minecraft;

public abstract class class_362 implements class_4069 {
    private class_364 field_22780;

    @Override
    public class_364 method_25399() {
        return this.field_22780;
    }

    @Override
    public void method_25395(class_364 focused) {
        if (this.field_22780 != null) {
            this.field_22780.method_25365(false);
        }
        if (focused != null) {
            focused.method_25365(true);
        }
        this.field_22780 = focused;
    }

    /**
     * Ignored here; the game's parent clears its focused child on false.
     */
    @Override
    public void method_25365(boolean focused) {
    }

    @Override
    public boolean method_25370() {
        return false;
    }
}
