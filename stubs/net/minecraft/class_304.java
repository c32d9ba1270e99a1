// Stand-in for Minecraft 1.20.1's net.minecraft.client.option.KeyBinding (class_304), not a rebuild of it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> field_1658 = new HashMap<>();

    private int field_1661;

    public class_304(String translationKey, int code, String category) {
        field_1658.put(code, this);
    }

    /** Stand-in only: a key press with no screen open, as the game's keyboard handler passes it on. */
    public static void onKeyPressed(int code) {
        class_304 binding = field_1658.get(code);
        if (binding != null) {
            binding.field_1661++;
        }
    }

    public boolean method_1436() {
        if (this.field_1661 == 0) {
            return false;
        }
        this.field_1661--;
        return true;
    }
}
