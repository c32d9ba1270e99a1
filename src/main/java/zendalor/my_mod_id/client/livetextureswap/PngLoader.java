/*
 * Static helpers that decode a PNG file through class_1011.method_4309: two check its dimensions
 * and throw IOException with a message on failure, and one returns the decoded image.
 */
package zendalor.my_mod_id.client.livetextureswap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;

@Environment(EnvType.CLIENT)
public final class PngLoader {
    private PngLoader() {
    }

    /**
     * Needs a square image of at least 16 pixels a side; e.g. 32x32 passes, 32x16 fails as not
     * square, and 8x8 fails on size. Both the stream and the image are closed before returning.
     */
    public static void validatePng(Path pngPath) throws IOException {
        try (InputStream stream = Files.newInputStream(pngPath);
             class_1011 image = class_1011.method_4309(stream)) {
            int w = image.method_4307();
            int h = image.method_4323();
            if (w != h) {
                throw new IOException("PNG must be square");
            }
            if (w < 16) {
                throw new IOException("PNG size must be >= 16");
            }
        }
    }

    public static void validateArmorPng(Path pngPath) throws IOException {
        try (InputStream stream = Files.newInputStream(pngPath);
             class_1011 image = class_1011.method_4309(stream)) {
            int w = image.method_4307();
            int h = image.method_4323();
            if (w < 16 || h < 16) {
                throw new IOException("PNG size must be >= 16");
            }
            // The width must equal the height or twice the height: 64x32 passes, and 32x64 fails
            // because 32 is neither 64 nor 128.
            if (w != h && w != h * 2) {
                throw new IOException("Armor PNG must be square or 2:1 (e.g., 64x32)");
            }
        }
    }

    /**
     * Only the stream is closed here; the returned image stays open and belongs to the caller, as
     * when loadPreviewTexture hands it to a new class_1043.
     */
    public static class_1011 load(Path pngPath) throws IOException {
        try (InputStream stream = Files.newInputStream(pngPath)) {
            return class_1011.method_4309(stream);
        }
    }
}
