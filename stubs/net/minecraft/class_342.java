// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.widget.TextFieldWidget (class_342), not a rebuild of it.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String field_2092 = "";
    private final int field_2108 = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1852(String text) {
        this.field_2092 = text.length() > this.field_2108 ? text.substring(0, this.field_2108) : text;
    }

    public String method_1882() {
        return this.field_2092;
    }

    public boolean method_20315() {
        return this.field_22764 && method_25370();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean inside = this.field_22764 && mouseX >= method_46426() && mouseX < method_46426() + this.field_22758
                && mouseY >= method_46427() && mouseY < method_46427() + this.field_22759;
        method_25365(inside);
        return inside && button == 0;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_20315()) {
            return false;
        }
        // Appends at the end and accepts '§'; the real field inserts at the cursor, rejects '§'
        // and returns false for characters it rejects.
        if (chr >= ' ' && chr != 127 && this.field_2092.length() < this.field_2108) {
            this.field_2092 += chr;
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_20315() || keyCode != GLFW.GLFW_KEY_BACKSPACE) {
            return false;
        }
        if (!this.field_2092.isEmpty()) {
            this.field_2092 = this.field_2092.substring(0, this.field_2092.length() - 1);
        }
        return true;
    }
}
