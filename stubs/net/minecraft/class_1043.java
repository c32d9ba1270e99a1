// Stand-in for Minecraft 1.20.1's net.minecraft.client.texture.NativeImageBackedTexture (class_1043), not a rebuild of it.
package net.minecraft;

public class class_1043 implements AutoCloseable {
    private final class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    @Override
    public void close() {
        this.image.close();
    }
}
