// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.widget.ClickableWidget (class_339), not a rebuild of it.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    private final int field_22760;
    private final int field_22761;
    protected int field_22758;
    protected int field_22759;
    private class_2561 field_22754;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private boolean field_22756;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22754 = message;
    }

    public int method_46426() {
        return this.field_22760;
    }

    public int method_46427() {
        return this.field_22761;
    }

    public int method_25368() {
        return this.field_22758;
    }

    public int method_25364() {
        return this.field_22759;
    }

    public class_2561 method_25369() {
        return this.field_22754;
    }

    public void method_25355(class_2561 message) {
        this.field_22754 = message;
    }

    /**
     * Draws nothing here; the real ClickableWidget's render updates its hovered state and draws
     * the widget.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    protected boolean method_25361(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && mouseX >= this.field_22760 && mouseY >= this.field_22761
                && mouseX < this.field_22760 + this.field_22758 && mouseY < this.field_22761 + this.field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && method_25361(mouseX, mouseY)) {
            // No click sound plays here, unlike the real widget, which plays one before calling
            // onClick.
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public void method_25365(boolean focused) {
        this.field_22756 = focused;
    }

    @Override
    public boolean method_25370() {
        return this.field_22756;
    }
}
