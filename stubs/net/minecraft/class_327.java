// Stand-in for Minecraft 1.20.1's net.minecraft.client.font.TextRenderer (class_327), not a rebuild of it:
// every glyph is taken as 6 pixels wide.
package net.minecraft;

public class class_327 {
    public int method_27525(class_5348 text) {
        return text.getString().length() * 6;
    }
}
