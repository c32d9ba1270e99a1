/*
 * Screen that lets the player pick local files and write them as an override for one item id, in
 * one of three modes: a single PNG, a model JSON with its texture and a properties file, or an
 * armor PNG. method_25426 lays out the widgets, and applyModeToUi shows only the pickers the
 * current mode uses and clears model picks outside 3D mode. File pickers run on their own thread
 * and post the chosen path back through execute, where it is stored in the selected* fields.
 * onApply and onReset read those fields and the item id, call RuntimePackManager, then start an
 * async reload whose result lands in statusText, which method_25394 draws.
 */
package zendalor.my_mod_id.client.livetextureswap;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@Environment(EnvType.CLIENT)
public class LiveTextureSwapScreen extends class_437 {
    /**
     * Modes cycle PNG_ONLY to MODEL_3D to ARMOR and back to PNG_ONLY through the top-right toggle;
     * the mode chooses which pickers are shown, which files onApply requires and which info lines
     * are drawn.
     */
    @Environment(EnvType.CLIENT)
    private enum Mode {
        PNG_ONLY,
        MODEL_3D,
        ARMOR
    }

    /**
     * Starts as PNG_ONLY for each new instance; method_25426 reads it rather than resetting it,
     * and its closing applyModeToUi call restores the matching label and picker states.
     */
    private Mode mode = Mode.PNG_ONLY;

    private class_342 itemIdField;
    private class_4185 applyButton;
    private class_4185 resetButton;
    private class_4185 useHeldButton;

    private class_4185 modeToggleButton;
    private class_4185 listButton;

    private class_4185 pickPngButton;
    private class_4185 pickModelButton;
    private class_4185 pickModelTextureButton;
    private class_4185 pickPropertiesButton;

    /**
     * Shared by PNG_ONLY and ARMOR, and applyModeToUi never clears it, so a PNG picked in one of
     * those modes is still used after toggling through 3D to the other.
     */
    private Path selectedPng;
    /**
     * This and the next two are required only in MODEL_3D and are set to null whenever
     * applyModeToUi runs in another mode.
     */
    private Path selectedModel;
    private Path selectedModelTexture;
    private Path selectedProperties;

    /**
     * Single line of feedback written by every handler and by callbacks posted back through
     * execute; the newest write wins, and it is drawn below the mode info.
     */
    private String statusText = "";

    /**
     * Owned by this screen: loadPreviewTexture closes the previous one before replacing it, and
     * method_25419 closes it on exit.
     */
    private class_1043 previewTexture;
    /**
     * While this is non-null, method_25394 draws the preview.
     */
    private class_2960 previewTextureId;

    public LiveTextureSwapScreen() {
        super(class_2561.method_43471("title.my_mod_id.livetextureswap"));
    }

    @Override
    protected void method_25426() {
        // Rows stack from y = 30 in steps of 26 (20 high plus a 6 gap): item id 30, use-held 56,
        // PNG picker 82, model 108, model texture 134, properties 160, apply/reset 186, done 212.
        // Each picker keeps its own row even when hidden.
        int centerX = this.field_22789 / 2;
        int y = 30;

        // A 16 by 16 button in the top-left corner that opens the overrides list screen, passing
        // this screen in.
        this.listButton = class_4185.method_46430(
                class_2561.method_43470("≡"),
                btn -> class_310.method_1551().method_1507(new LiveTextureSwapOverridesScreen(this)))
                .method_46434(6, 6, 16, 16)
                .method_46431();
        this.method_37063(this.listButton);

        // 200 wide and centred by starting 100 left of the centre. It is registered with
        // method_25429 rather than method_37063, and method_25394 draws it explicitly.
        this.itemIdField = new class_342(this.field_22793, centerX - 100, y, 200, 20, class_2561.method_43470(""));
        // Prefill with the held item's registry id when a player exists, otherwise with
        // minecraft:diamond.
        class_2960 held = null;
        class_310 mc = class_310.method_1551();
        if (mc != null && mc.field_1724 != null) {
            held = class_7923.field_41178.method_10221(mc.field_1724.method_6047().method_7909());
        }
        this.itemIdField.method_1852(held == null ? "minecraft:diamond" : held.toString());
        this.method_25429(this.itemIdField);
        y += 26;

        // Unlike the prefill, this re-reads the held item at click time and reports "No player"
        // instead of falling back.
        this.useHeldButton = class_4185.method_46430(class_2561.method_43471("button.my_mod_id.livetextureswap.use_held"), btn -> {
            class_310 client = class_310.method_1551();
            if (client == null || client.field_1724 == null) {
                this.statusText = "No player";
                return;
            }
            class_2960 id = class_7923.field_41178.method_10221(client.field_1724.method_6047().method_7909());
            this.itemIdField.method_1852(id.toString());
        }).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(this.useHeldButton);
        y += 26;

        // Placed at width minus 54 with a width of 48, which leaves a 6 pixel right margin; the
        // initial "PNG" label is overwritten by applyModeToUi.
        this.modeToggleButton = class_4185.method_46430(class_2561.method_43470("PNG"), btn -> {
            this.mode = switch (this.mode) {
                case PNG_ONLY -> Mode.MODEL_3D;
                case MODEL_3D -> Mode.ARMOR;
                case ARMOR -> Mode.PNG_ONLY;
            };
            this.applyModeToUi();
        }).method_46434(this.field_22789 - 54, 6, 48, 16).method_46431();
        this.method_37063(this.modeToggleButton);

        // Picking a PNG also builds the preview straight away, so an unreadable file shows
        // "Preview failed" before apply is tried.
        this.pickPngButton = class_4185.method_46430(class_2561.method_43471("button.my_mod_id.livetextureswap.pick_png"), btn -> openFilePicker("Select PNG", "png", path -> {
            this.selectedPng = path;
            this.loadPreviewTexture();
        })).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(this.pickPngButton);
        y += 26;

        this.pickModelButton = class_4185.method_46430(class_2561.method_43471("button.my_mod_id.livetextureswap.pick_model"), btn -> openFilePicker("Select Model JSON", "json", path -> {
            this.selectedModel = path;
            this.statusText = "Model JSON selected";
        })).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(this.pickModelButton);
        y += 26;

        this.pickModelTextureButton = class_4185.method_46430(class_2561.method_43470("Pick Model Texture PNG"), btn -> openFilePicker("Select Model Texture PNG", "png", path -> {
            this.selectedModelTexture = path;
            this.statusText = "Model texture selected";
        })).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(this.pickModelTextureButton);
        y += 26;

        this.pickPropertiesButton = class_4185.method_46430(class_2561.method_43470("Pick Properties"), btn -> openFilePicker("Select Properties", "properties", path -> {
            this.selectedProperties = path;
            this.statusText = "Properties selected";
        })).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(this.pickPropertiesButton);
        y += 26;

        // Apply and reset split the 200 pixel row into two 98 wide halves with a 4 pixel gap:
        // centre-100 to centre-2 and centre+2 to centre+100.
        this.applyButton = class_4185.method_46430(class_2561.method_43471("button.my_mod_id.livetextureswap.apply"), btn -> onApply()).method_46434(centerX - 100, y, 98, 20).method_46431();
        this.resetButton = class_4185.method_46430(class_2561.method_43471("button.my_mod_id.livetextureswap.reset"), btn -> onReset()).method_46434(centerX + 2, y, 98, 20).method_46431();
        this.method_37063(this.applyButton);
        this.method_37063(this.resetButton);
        y += 26;

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), btn -> this.method_25419())
                .method_46434(centerX - 100, y, 200, 20)
                .method_46431());

        // Must run after every picker exists so that the label, the flags and the cleared
        // selections match the current mode.
        this.applyModeToUi();

        super.method_25426();
    }

    /**
     * Sets the toggle label, then gives each picker's field_22764 and field_22763 the same value.
     * The PNG picker is enabled for PNG_ONLY and ARMOR, and the three model pickers only for
     * MODEL_3D. The null checks let it run before the widgets are made.
     */
    private void applyModeToUi() {
        if (this.modeToggleButton != null) {
            this.modeToggleButton.method_25355(switch (this.mode) {
                case PNG_ONLY -> class_2561.method_43470("PNG");
                case MODEL_3D -> class_2561.method_43470("3D");
                case ARMOR -> class_2561.method_43470("ARM");
            });
        }

        boolean pngOnly = this.mode == Mode.PNG_ONLY;
        boolean armor = this.mode == Mode.ARMOR;

        if (this.pickPngButton != null) {
            this.pickPngButton.field_22764 = pngOnly || armor;
            this.pickPngButton.field_22763 = pngOnly || armor;
        }
        if (this.pickModelButton != null) {
            this.pickModelButton.field_22764 = this.mode == Mode.MODEL_3D;
            this.pickModelButton.field_22763 = this.mode == Mode.MODEL_3D;
        }
        if (this.pickModelTextureButton != null) {
            this.pickModelTextureButton.field_22764 = this.mode == Mode.MODEL_3D;
            this.pickModelTextureButton.field_22763 = this.mode == Mode.MODEL_3D;
        }
        if (this.pickPropertiesButton != null) {
            this.pickPropertiesButton.field_22764 = this.mode == Mode.MODEL_3D;
            this.pickPropertiesButton.field_22763 = this.mode == Mode.MODEL_3D;
        }

        // Because of this clearing, returning to 3D mode always requires picking the model, the
        // texture and the properties again.
        if (pngOnly || armor) {
            this.selectedModel = null;
            this.selectedModelTexture = null;
            this.selectedProperties = null;
        }
    }

    /**
     * Resolves an item id, checks that the current mode's files are picked, writes the override
     * through RuntimePackManager, and only then starts the reload. Any validation or write failure
     * returns early with a message and no reload.
     */
    private void onApply() {
        class_2960 itemId;
        try {
            // A blank field is refilled from the held item when a player exists; with no player
            // the blank text goes to method_12829 as it is.
            String raw = this.itemIdField.method_1882();
            if (raw == null || raw.isBlank()) {
                class_310 client = class_310.method_1551();
                if (client != null && client.field_1724 != null) {
                    class_2960 held = class_7923.field_41178.method_10221(client.field_1724.method_6047().method_7909());
                    this.itemIdField.method_1852(held.toString());
                    raw = held.toString();
                }
            }
            // A null result and any thrown exception both end as "Invalid item id".
            itemId = class_2960.method_12829(raw);
            if (itemId == null) {
                this.statusText = "Invalid item id";
                return;
            }
        } catch (Exception ignored) {
            this.statusText = "Invalid item id";
            return;
        }

        // PNG_ONLY and ARMOR both need selectedPng. MODEL_3D needs all three model files, checked
        // in the order model, texture, properties, so only the first missing one is reported.
        if (this.mode == Mode.PNG_ONLY) {
            if (this.selectedPng == null) {
                this.statusText = "Pick PNG first";
                return;
            }
            try {
                RuntimePackManager.applyPngOnly(itemId, this.selectedPng, null);
            } catch (IOException e) {
                this.statusText = "Apply failed: " + e.getMessage();
                return;
            }
        } else if (this.mode == Mode.MODEL_3D) {
            if (this.selectedModel == null) {
                this.statusText = "Pick Model JSON first";
                return;
            }
            if (this.selectedModelTexture == null) {
                this.statusText = "Pick Model Texture PNG first";
                return;
            }
            if (this.selectedProperties == null) {
                this.statusText = "Pick Properties first";
                return;
            }
            try {
                RuntimePackManager.applyModel3d(itemId, this.selectedModel, this.selectedModelTexture, this.selectedProperties);
            } catch (IOException e) {
                this.statusText = "Apply failed: " + e.getMessage();
                return;
            }
        } else {
            if (this.selectedPng == null) {
                this.statusText = "Pick PNG first";
                return;
            }
            try {
                RuntimePackManager.applyArmorTexture(itemId, this.selectedPng);
            } catch (IOException e) {
                this.statusText = "Apply failed: " + e.getMessage();
                return;
            }
        }

        // "Applying..." stays until the reload completes; the completion is posted through
        // execute, where statusText becomes "Applied" or "Reload failed: " plus the message.
        this.statusText = "Applying...";
        RuntimePackManager.reloadResourcesAsync().whenComplete((v, err) -> class_310.method_1551().execute(() -> {
            if (err != null) {
                this.statusText = "Reload failed: " + err.getMessage();
            } else {
                this.statusText = "Applied";
            }
        }));
    }

    /**
     * Same blank-field fallback to the held item as in onApply.
     */
    private void onReset() {
        String raw = this.itemIdField.method_1882();
        if (raw == null || raw.isBlank()) {
            class_310 client = class_310.method_1551();
            if (client != null && client.field_1724 != null) {
                class_2960 held = class_7923.field_41178.method_10221(client.field_1724.method_6047().method_7909());
                this.itemIdField.method_1852(held.toString());
                raw = held.toString();
            }
        }

        class_2960 itemId = class_2960.method_12829(raw);
        if (itemId == null) {
            this.statusText = "Invalid item id";
            return;
        }

        // Both state strings are captured around the reset call, before the reload starts, and
        // shown together once the reload succeeds. An IOException from the reset returns without
        // reloading.
        String before = RuntimePackManager.getOverrideStateString(itemId);
        try {
            RuntimePackManager.resetItemOverride(itemId);
        } catch (IOException e) {
            this.statusText = "Reset failed: " + e.getMessage();
            return;
        }
        String after = RuntimePackManager.getOverrideStateString(itemId);
        this.statusText = "Resetting...";
        RuntimePackManager.reloadResourcesAsync().whenComplete((v, err) -> class_310.method_1551().execute(() -> {
            if (err != null) {
                this.statusText = "Reload failed: " + err.getMessage();
            } else {
                this.statusText = "Reset done | before: " + before + " | after: " + after;
            }
        }));
    }

    /**
     * Shows the dialog on a new named thread so the caller returns at once. The thread writes no
     * screen state itself and posts every outcome through execute: the path to onPicked,
     * "Canceled", or the failure text.
     */
    private void openFilePicker(String title, String extensionNoDot, Consumer<Path> onPicked) {
        this.statusText = "Opening file dialog...";
        new Thread(() -> {
            try {
                // The LWJGL stack frame holds the pattern string and the pointer array, and is
                // popped when this block ends, after the dialog has returned.
                try (MemoryStack stack = MemoryStack.stackPush()) {
                    // One filter pattern, e.g. "*.png" for extensionNoDot "png"; flip sets the
                    // limit to that single entry so exactly one pattern is passed.
                    PointerBuffer filters = stack.mallocPointer(1);
                    filters.put(stack.ASCII("*." + extensionNoDot));
                    filters.flip();
                    String picked = TinyFileDialogs.tinyfd_openFileDialog(title, null, filters, "*." + extensionNoDot, false);
                    // tinyfd returns null when the dialog is dismissed, and a blank result is
                    // handled the same way.
                    if (picked == null || picked.isBlank()) {
                        class_310.method_1551().execute(() -> this.statusText = "Canceled");
                        return;
                    }
                    Path path = Path.of(picked);
                    class_310.method_1551().execute(() -> onPicked.accept(path));
                }
            } catch (Throwable t) {
                String msg = t.getMessage();
                String text = (msg == null || msg.isBlank()) ? t.getClass().getSimpleName() : (t.getClass().getSimpleName() + ": " + msg);
                class_310.method_1551().execute(() -> this.statusText = "File dialog failed: " + text);
            }
        }, "LiveTextureSwap-FilePicker").start();
    }

    /**
     * The old texture is closed only after the new image has loaded, so a failed load keeps the
     * previous preview.
     */
    private void loadPreviewTexture() {
        if (this.selectedPng == null) {
            return;
        }

        try {
            class_1011 image = PngLoader.load(this.selectedPng);
            if (this.previewTexture != null) {
                this.previewTexture.close();
                this.previewTexture = null;
            }
            this.previewTexture = new class_1043(image);
            // The same fixed name is passed on every call, and the returned id overwrites
            // previewTextureId.
            this.previewTextureId = class_310.method_1551().method_1531().method_4617("livetextureswap_preview", this.previewTexture);
            this.statusText = "Loaded preview";
        } catch (IOException e) {
            this.statusText = "Preview failed: " + e.getMessage();
        }
    }

    /**
     * Closes the preview texture before handing off to the superclass.
     */
    @Override
    public void method_25419() {
        if (this.previewTexture != null) {
            this.previewTexture.close();
            this.previewTexture = null;
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        context.method_27535(this.field_22793, this.field_22785, centerX - this.field_22793.method_27525(this.field_22785) / 2, 12, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43470("Item ID:"), centerX - 100, 20, 0xA0A0A0);
        this.itemIdField.method_25394(context, mouseX, mouseY, delta);

        // The info block sits 56 above the bottom edge but never above y = 80; e.g. a height of
        // 300 gives 244, and a height of 120 gives 64, which is raised to 80.
        int infoBaseY = this.field_22790 - 56;
        if (infoBaseY < 80) {
            infoBaseY = 80;
        }

        int infoX = 8;
        context.method_27535(this.field_22793, class_2561.method_43470("Mode: " + (this.mode == Mode.PNG_ONLY ? "PNG" : (this.mode == Mode.MODEL_3D ? "3D" : "ARMOR"))), infoX, infoBaseY, 0xA0A0A0);
        // Lines step by 12 below the mode line, and the status line gets 2 extra pixels, so it
        // lands at +26 after one file line or at +50 after three.
        if (this.mode == Mode.PNG_ONLY) {
            context.method_27535(this.field_22793, class_2561.method_43470("PNG: " + (this.selectedPng == null ? "(none)" : this.selectedPng.getFileName().toString())), infoX, infoBaseY + 12, 0xA0A0A0);
            context.method_27535(this.field_22793, class_2561.method_43470(this.statusText), infoX, infoBaseY + 26, 0xFFFFA0);
        } else if (this.mode == Mode.MODEL_3D) {
            context.method_27535(this.field_22793, class_2561.method_43470("Model: " + (this.selectedModel == null ? "(none)" : this.selectedModel.getFileName().toString())), infoX, infoBaseY + 12, 0xA0A0A0);
            context.method_27535(this.field_22793, class_2561.method_43470("Tex: " + (this.selectedModelTexture == null ? "(none)" : this.selectedModelTexture.getFileName().toString())), infoX, infoBaseY + 24, 0xA0A0A0);
            context.method_27535(this.field_22793, class_2561.method_43470("Props: " + (this.selectedProperties == null ? "(none)" : this.selectedProperties.getFileName().toString())), infoX, infoBaseY + 36, 0xA0A0A0);
            context.method_27535(this.field_22793, class_2561.method_43470(this.statusText), infoX, infoBaseY + 50, 0xFFFFA0);
        } else {
            context.method_27535(this.field_22793, class_2561.method_43470("Armor PNG: " + (this.selectedPng == null ? "(none)" : this.selectedPng.getFileName().toString())), infoX, infoBaseY + 12, 0xA0A0A0);
            context.method_27535(this.field_22793, class_2561.method_43470(this.statusText), infoX, infoBaseY + 26, 0xFFFFA0);
        }

        // Drawn as a 64 by 64 square with its top-left corner at centre + 60, y = 30.
        if (this.previewTextureId != null) {
            int px = centerX + 60;
            int py = 30;
            context.method_25290(this.previewTextureId, px, py, 0, 0, 64, 64, 64, 64);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
