// Stand-in for Minecraft 1.20.1's net.minecraft.entity.attribute.EntityAttribute (class_1320), not a rebuild of it.
package net.minecraft;

public class class_1320 {
    private final String translationKey;

    /**
     * The fallback is dropped, unlike Minecraft's attribute, which keeps it as the default value.
     */
    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
    }

    @Override
    public String toString() {
        return this.translationKey;
    }
}
