// Stand-in for Minecraft 1.20.1's net.minecraft.client.texture.NativeImage (class_1011), not a rebuild of it:
// it reads a PNG's size and keeps no pixels.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
        try (ImageInputStream input = ImageIO.createImageInputStream(stream)) {
            reader.setInput(input);
            return new class_1011(reader.getWidth(0), reader.getHeight(0), true);
        } finally {
            reader.dispose();
        }
    }

    public int method_4307() {
        return this.width;
    }

    public int method_4323() {
        return this.height;
    }

    /**
     * Does nothing here, while the real NativeImage frees its native pixel memory on close.
     */
    @Override
    public void close() {
    }
}
