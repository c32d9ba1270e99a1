/*
 * Exercises RuntimePackManager and PngLoader directly against a temporary game directory. It
 * covers applying a plain PNG, a 3D model with its CIT files and an armor layer, and the PNG size
 * and shape rules. It also covers grouping and resetting overrides, exporting the pack, rebuilding
 * it from overrides.json on start, and clearing everything when the client disconnects. Before
 * each test FabricLoader is pointed at that test's directory, overrides are cleared and the
 * runtime pack is recreated. Results are checked as files under the runtime pack, under
 * livetextureswap and under the export folder.
 */
package zendalor.my_mod_id.client.livetextureswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuntimePackManagerTest {
    /**
     * One-argument ids; the paths and record keys asserted below place them in the minecraft
     * namespace.
     */
    private static final class_2960 DIAMOND = new class_2960("diamond");
    private static final class_2960 SWORD = new class_2960("diamond_sword");

    @TempDir
    Path gameDir;
    private Path pack;

    /**
     * Order matters: the game directory is set first so that clearOverrides,
     * ensureRuntimePackExists and runtimePackDir resolve under this test's temporary directory.
     */
    @BeforeEach
    void startClient() {
        FabricLoader.getInstance().setGameDir(this.gameDir);
        RuntimePackManager.clearOverrides();
        RuntimePackManager.ensureRuntimePackExists();
        this.pack = LiveTextureSwapConstants.runtimePackDir();
    }

    /**
     * Writes a blank ARGB image of the given size into the game directory and returns its path.
     */
    private Path png(String name, int width, int height) throws IOException {
        Path file = this.gameDir.resolve(name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file.toFile());
        return file;
    }

    private Path file(String name, String content) throws IOException {
        return Files.writeString(this.gameDir.resolve(name), content);
    }

    /**
     * Both texture layers point at unrelated ids, x:y and x:z, so the model test can see each of
     * them rewritten to the item's own texture.
     */
    private void apply3d(class_2960 itemId) throws IOException {
        RuntimePackManager.applyModel3d(itemId, file("model.json", "{\"parent\":\"item/handheld\",\"textures\":{\"layer0\":\"x:y\",\"layer1\":\"x:z\"}}"),
                png("model.png", 32, 32), file("cit.properties", "type=item\n"));
    }

    @Test
    void applyPngWritesTextureGeneratedModelAndRecord() throws IOException {
        // A null third argument is accepted, and 16x16 is the smallest square PngLoader allows, so
        // the lower bound passes here.
        RuntimePackManager.applyPngOnly(DIAMOND, png("in.png", 16, 16), null);

        assertTrue(Files.exists(this.pack.resolve("assets/minecraft/textures/item/diamond.png")));
        String model = Files.readString(this.pack.resolve("assets/minecraft/models/item/diamond.json"));
        // The generated model has the item/generated parent and points at the copied texture,
        // minecraft:item/diamond.
        assertTrue(model.contains("\"item/generated\"") && model.contains("\"minecraft:item/diamond\""), model);
        // Records are keyed as id|MODE, here minecraft:diamond|PNG_ONLY.
        assertTrue(Files.readString(this.gameDir.resolve("livetextureswap/overrides.json")).contains("\"minecraft:diamond|PNG_ONLY\""));
    }

    @Test
    void apply3dWritesRewrittenModelTextureAndCitCopies() throws IOException {
        apply3d(SWORD);

        String model = Files.readString(this.pack.resolve("assets/minecraft/models/item/diamond_sword.json"));
        // Both layers now read minecraft:item/diamond_sword, so a model with several layers ends
        // up using the one uploaded texture.
        assertTrue(model.contains("\"layer0\": \"minecraft:item/diamond_sword\"") && model.contains("\"layer1\": \"minecraft:item/diamond_sword\""), model);
        assertTrue(Files.exists(this.pack.resolve("assets/minecraft/textures/item/diamond_sword.png")));
        // CIT copies go under optifine/cit/livetextureswap/<namespace>/<path>, each file named
        // after the item path; the model copy must equal the pack's model exactly and the
        // properties file keeps its text unchanged.
        Path cit = this.pack.resolve("assets/minecraft/optifine/cit/livetextureswap/minecraft/diamond_sword");
        assertEquals(model, Files.readString(cit.resolve("diamond_sword.json")));
        assertTrue(Files.exists(cit.resolve("diamond_sword.png")));
        assertEquals("type=item\n", Files.readString(cit.resolve("diamond_sword.properties")));
    }

    @Test
    void applyArmorWritesTheLayerOfItsSlotAndRefusesOtherItems() throws IOException {
        // Both items are iron, so the slot picks the file: the helmet writes iron_layer_1.png and
        // the leggings iron_layer_2.png.
        RuntimePackManager.applyArmorTexture(new class_2960("iron_helmet"), png("helmet.png", 64, 32));
        RuntimePackManager.applyArmorTexture(new class_2960("iron_leggings"), png("leggings.png", 64, 32));

        assertTrue(Files.exists(this.pack.resolve("assets/minecraft/textures/models/armor/iron_layer_1.png")));
        assertTrue(Files.exists(this.pack.resolve("assets/minecraft/textures/models/armor/iron_layer_2.png")));
        // Written before assertThrows so that only applyArmorTexture can raise the IOException
        // being checked.
        Path armor = png("armor.png", 64, 32);
        assertEquals("Item is not armor", assertThrows(IOException.class, () -> RuntimePackManager.applyArmorTexture(DIAMOND, armor)).getMessage());
    }

    @Test
    void pngRules() throws IOException {
        // Written outside the lambdas so that a failed write cannot pass as a rule failure.
        Path wide = png("wide.png", 32, 16);
        Path small = png("small.png", 8, 8);
        // 32x16 is large enough but not square; 8x8 is square but below 16; a text file named .png
        // fails to read as an image.
        assertEquals("PNG must be square", assertThrows(IOException.class, () -> PngLoader.validatePng(wide)).getMessage());
        assertEquals("PNG size must be >= 16", assertThrows(IOException.class, () -> PngLoader.validatePng(small)).getMessage());
        assertThrows(IOException.class, () -> PngLoader.validatePng(file("text.png", "not a png")));

        // 64x32 (2:1) passes, while 48x16 (3:1) fails the shape rule. 32x8 is not 2:1 either, yet
        // it reports the size message, so for armor the 16-pixel minimum is checked before the
        // shape.
        PngLoader.validateArmorPng(png("armor.png", 64, 32));
        Path odd = png("odd.png", 48, 16);
        assertEquals("Armor PNG must be square or 2:1 (e.g., 64x32)", assertThrows(IOException.class, () -> PngLoader.validateArmorPng(odd)).getMessage());
        assertEquals("PNG size must be >= 16", assertThrows(IOException.class, () -> PngLoader.validateArmorPng(png("flat.png", 32, 8))).getMessage());
    }

    @Test
    void overridesAreGroupedPerItemAndResetRemovesAllOfAnItem() throws IOException {
        // PNG_ONLY and MODEL_3D on the same sword are kept side by side and grouped into one set,
        // and a square 64x64 armor image is accepted too.
        RuntimePackManager.applyPngOnly(SWORD, png("in.png", 16, 16), null);
        apply3d(SWORD);
        RuntimePackManager.applyArmorTexture(new class_2960("iron_helmet"), png("helmet.png", 64, 64));
        assertEquals(Map.of(SWORD, EnumSet.of(RuntimePackManager.OverrideMode.PNG_ONLY, RuntimePackManager.OverrideMode.MODEL_3D),
                new class_2960("iron_helmet"), EnumSet.of(RuntimePackManager.OverrideMode.ARMOR)), RuntimePackManager.getOverridesGrouped());

        // Resetting one item drops all of its modes, files and records, while the helmet's armor
        // override stays.
        RuntimePackManager.resetItemOverride(SWORD);

        assertEquals(Map.of(new class_2960("iron_helmet"), EnumSet.of(RuntimePackManager.OverrideMode.ARMOR)), RuntimePackManager.getOverridesGrouped());
        assertFalse(RuntimePackManager.getOverrideStateString(SWORD).contains("true"), RuntimePackManager.getOverrideStateString(SWORD));
        assertFalse(Files.exists(this.pack.resolve("assets/minecraft/optifine/cit/livetextureswap/minecraft/diamond_sword/diamond_sword.json")));
        assertFalse(Files.readString(this.gameDir.resolve("livetextureswap/overrides.json")).contains("diamond_sword"));
    }

    @Test
    void exportWritesPackMetaAndTheRuntimeAssets() throws IOException {
        RuntimePackManager.applyPngOnly(DIAMOND, png("in.png", 16, 16), null);

        // The export goes into a new folder inside the given directory, named
        // LiveTextureSwapExport_ plus a suffix, with a pack.mcmeta declaring pack_format 15 and
        // the runtime assets copied unchanged.
        Path exported = RuntimePackManager.exportResourcePack(Files.createDirectories(this.gameDir.resolve("out")));

        assertTrue(exported.getFileName().toString().startsWith("LiveTextureSwapExport_"));
        assertTrue(Files.readString(exported.resolve("pack.mcmeta")).contains("\"pack_format\": 15"));
        assertEquals(Files.readString(this.pack.resolve("assets/minecraft/models/item/diamond.json")),
                Files.readString(exported.resolve("assets/minecraft/models/item/diamond.json")));
        assertTrue(Files.exists(exported.resolve("assets/minecraft/textures/item/diamond.png")));
    }

    @Test
    void restartRebuildsTheRuntimePackFromOverridesJsonAndEnablesIt() throws IOException {
        // Files.move needs texturesDir to exist already, which the setup's ensureRuntimePackExists
        // provides; this stands for a texture kept from an earlier session.
        Path stored = Files.move(png("in.png", 16, 16), LiveTextureSwapConstants.texturesDir().resolve("minecraft__diamond.png"));
        file("livetextureswap/overrides.json", "{\"minecraft:diamond|PNG_ONLY\": {\"mode\": \"PNG_ONLY\", \"png\": \"" + stored.toString().replace("\\", "\\\\") + "\"}}");
        // An options file that lists only vanilla, to show where the runtime pack gets inserted.
        file("options.txt", "version:3465\nresourcePacks:[\"vanilla\"]\n");

        // A second call, as on a restart, rebuilds the texture and model from overrides.json and
        // reloads the record. It also inserts file/LiveTextureSwapRuntime at the front of
        // resourcePacks, keeping the version line and vanilla.
        RuntimePackManager.ensureRuntimePackExists();

        assertTrue(Files.exists(this.pack.resolve("assets/minecraft/textures/item/diamond.png")));
        assertTrue(Files.readString(this.pack.resolve("assets/minecraft/models/item/diamond.json")).contains("item/generated"));
        assertEquals(Map.of(DIAMOND, EnumSet.of(RuntimePackManager.OverrideMode.PNG_ONLY)), RuntimePackManager.getOverridesGrouped());
        assertTrue(Files.readString(this.gameDir.resolve("options.txt")).startsWith("version:3465\nresourcePacks:[\"file/LiveTextureSwapRuntime\",\"vanilla\"]\n"));
    }

    @Test
    void leavingTheWorldClearsEveryOverrideWithItsFiles() throws IOException {
        // init must register the listener that the DISCONNECT call below fires.
        LiveTextureSwapClient.init();
        RuntimePackManager.applyPngOnly(DIAMOND, png("in.png", 16, 16), null);

        // Fires the disconnect listeners with a null handler and client, so the listener must use
        // neither.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, null);

        assertTrue(RuntimePackManager.getOverridesGrouped().isEmpty());
        assertFalse(Files.exists(this.pack.resolve("assets/minecraft/textures/item/diamond.png")));
        assertFalse(Files.exists(LiveTextureSwapConstants.texturesDir().resolve("minecraft__diamond.png")));
        // Clearing leaves overrides.json as an empty object rather than deleting it.
        assertEquals("{}", Files.readString(this.gameDir.resolve("livetextureswap/overrides.json")));
    }
}
