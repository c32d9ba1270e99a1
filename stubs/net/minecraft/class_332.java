// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.DrawContext (class_332), not a rebuild of it:
// it records what is drawn, a line each, for the launcher to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Stand-in only: what was drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        this.drawn.add("text \"" + text.getString() + "\" " + x + "," + y);
        return x + textRenderer.method_27525(text);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        this.drawn.add("texture " + texture + " " + x + "," + y + " " + width + "x" + height);
    }
}
