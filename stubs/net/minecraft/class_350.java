// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.widget.EntryListWidget (class_350), not a rebuild of it:
// rows are placed and hit as 1.20.1 places them, with no scrolling and no header.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_362 implements class_4068 {
    protected final int field_22741;
    private final List<E> field_22739 = new ArrayList<>();
    protected int field_22742;
    protected int field_19085;
    protected int field_19086;
    protected int field_19087;
    protected int field_19088;

    public class_350(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.field_22742 = width;
        this.field_19085 = top;
        this.field_19086 = bottom;
        this.field_22741 = itemHeight;
        this.field_19088 = 0;
        this.field_19087 = width;
    }

    public int method_25322() {
        return 220;
    }

    protected int method_25329() {
        return this.field_22742 / 2 + 124;
    }

    @Override
    public List<E> method_25396() {
        return this.field_22739;
    }

    @SuppressWarnings("unchecked")
    public E method_25336() {
        return (E) super.method_25399();
    }

    @Override
    public class_364 method_25399() {
        return method_25336();
    }

    protected void method_25339() {
        this.field_22739.clear();
    }

    protected int method_25321(E entry) {
        this.field_22739.add(entry);
        return this.field_22739.size() - 1;
    }

    protected int method_25342() {
        return this.field_19088 + this.field_22742 / 2 - method_25322() / 2 + 2;
    }

    protected int method_25337(int index) {
        return this.field_19085 + 4 + index * this.field_22741;
    }

    protected final E method_25308(double x, double y) {
        int half = method_25322() / 2;
        int center = this.field_19088 + this.field_22742 / 2;
        int offset = (int) Math.floor(y - this.field_19085) - 4;
        int index = offset / this.field_22741;
        return x < method_25329() && x >= center - half && x <= center + half && index >= 0 && offset >= 0
                && index < this.field_22739.size() ? this.field_22739.get(index) : null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (mouseY < this.field_19085 || mouseY > this.field_19086 || mouseX < this.field_19088 || mouseX > this.field_19087) {
            return false;
        }
        E entry = method_25308(mouseX, mouseY);
        if (entry != null && entry.method_25402(mouseX, mouseY, button)) {
            method_25395(entry);
            return true;
        }
        // Returns false here for a left click on no row, where 1.20.1 returns true; in 1.20.1 a
        // click an entry accepts also starts dragging, which does not happen here.
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only rows; 1.20.1 also draws the list background, the selection outline and a
        // scrollbar.
        int rowLeft = method_25342();
        for (int i = 0; i < this.field_22739.size(); i++) {
            int rowTop = method_25337(i);
            if (rowTop + this.field_22741 - 4 >= this.field_19085 && rowTop <= this.field_19086) {
                E entry = this.field_22739.get(i);
                entry.method_25343(context, i, rowTop, rowLeft, method_25322(), this.field_22741 - 4, mouseX, mouseY,
                        entry == method_25308(mouseX, mouseY), delta);
            }
        }
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);

        @Override
        public void method_25365(boolean focused) {
        }

        /**
         * Always false here; in 1.20.1 an entry is focused when its list's focused child is that
         * entry.
         */
        @Override
        public boolean method_25370() {
            return false;
        }
    }
}
