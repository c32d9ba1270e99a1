/*
 * Screen that lists the item overrides reported by RuntimePackManager, one row per item, sorted by
 * id and showing short mode labels. Each row's X button resets every override for that item, then
 * starts an asynchronous resource reload and rebuilds the list once the reload succeeds. The
 * Export button opens a native folder picker and writes the resource pack on a worker thread. Both
 * flows report progress through the shared statusText field. Results from background work are
 * posted back with the client's execute, and render draws that text every frame.
 */
package zendalor.my_mod_id.client.livetextureswap;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@Environment(EnvType.CLIENT)
public class LiveTextureSwapOverridesScreen extends class_437 {
    private final class_437 parent;

    /**
     * Created in the init method, so it is null until the first init; refreshList and render check
     * for that.
     */
    private OverridesListWidget list;
    private String statusText = "";

    public LiveTextureSwapOverridesScreen(class_437 parent) {
        super(class_2561.method_43470("LiveTextureSwap Overrides"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Rows start at y=28, below the title at y=8 and the status line at y=18. They end 56
        // pixels above the bottom, which leaves room for the button row placed 28 pixels above the
        // bottom edge.
        int listTop = 28;
        int listBottom = this.field_22790 - 56;

        this.list = new OverridesListWidget(this.field_22787, this.field_22789, listTop, listBottom, 22);
        // Filled before it is registered as a child, so the first frame already shows the current
        // overrides.
        refreshList();
        this.method_25429(this.list);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Export"), btn -> onExport())
                .method_46434(8, this.field_22790 - 28, 80, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), btn -> this.method_25419())
                .method_46434(this.field_22789 - 88, this.field_22790 - 28, 80, 20)
                .method_46431());

        super.method_25426();
    }

    private void refreshList() {
        if (this.list == null) return;
        this.list.clearEntriesPublic();

        Map<class_2960, EnumSet<RuntimePackManager.OverrideMode>> grouped = RuntimePackManager.getOverridesGrouped();

        // stable sort by item id
        List<Map.Entry<class_2960, EnumSet<RuntimePackManager.OverrideMode>>> entries = new ArrayList<>(grouped.entrySet());
        // Compares the full namespace:path string, so rows are ordered by namespace first and then
        // by path, whatever order the grouped map returns.
        entries.sort(Comparator.comparing(e -> e.getKey().toString()));

        for (var e : entries) {
            this.list.addEntryPublic(new OverrideEntry(e.getKey(), e.getValue()));
        }
    }

    private void onExport() {
        this.statusText = "Selecting folder...";

        // The picker starts in the client's directory when that can be read; any exception is
        // swallowed and an empty string is passed instead.
        String defaultDir = null;
        try {
            class_310 mc = class_310.method_1551();
            if (mc != null && mc.field_1697 != null) {
                defaultDir = mc.field_1697.getAbsolutePath();
            }
        } catch (Throwable ignored) {
        }
        if (defaultDir == null) defaultDir = "";

        // The native dialog returns only after the user picks a folder or cancels; a null or blank
        // result means nothing was chosen.
        String picked = TinyFileDialogs.tinyfd_selectFolderDialog("Select output folder", defaultDir);

        if (picked == null || picked.isBlank()) {
            this.statusText = "Canceled";
            return;
        }

        this.statusText = "Exporting...";
        Path outDir = Path.of(picked);

        // Writing the pack on its own thread keeps file work off the game thread. Each outcome is
        // handed back through execute, so the status change happens on the client thread.
        new Thread(() -> {
            try {
                Path created = RuntimePackManager.exportResourcePack(outDir);
                class_310 client = class_310.method_1551();
                if (client != null) {
                    client.execute(() -> this.statusText = "Exported: " + created);
                }
            } catch (IOException e) {
                class_310 client = class_310.method_1551();
                if (client != null) {
                    client.execute(() -> this.statusText = "Export failed: " + e.getMessage());
                }
            }
        }, "LiveTextureSwap-Export").start();
    }

    @Override
    public void method_25419() {
        // Goes back to the screen that opened this one rather than closing straight to the game.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw order matters: the background comes first, then the title and status, then the
        // list, and super draws the buttons last so they sit on top.
        this.method_25420(context);

        context.method_27535(this.field_22793, this.field_22785, 8, 8, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43470(this.statusText), 8, 18, 0xFFFFA0);

        if (this.list != null) {
            this.list.method_25394(context, mouseX, mouseY, delta);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    // -------------------------------------------------------------------------
    // Inner list types
    // -------------------------------------------------------------------------

    @Environment(EnvType.CLIENT)
    private final class OverridesListWidget extends class_4280<OverrideEntry> {
        private OverridesListWidget(class_310 client, int width, int top, int bottom, int itemHeight) {
            // The widget receives the screen's full height, while top and bottom limit where rows
            // are drawn.
            super(client, width, LiveTextureSwapOverridesScreen.this.field_22790, top, bottom, itemHeight);
        }

        // super methods are protected in the entry list; wrap them so the screen can call them
        private void clearEntriesPublic() {
            super.method_25339();
        }

        private void addEntryPublic(OverrideEntry entry) {
            super.method_25321(entry);
        }

        /**
         * Used by OverrideEntry's click test to rebuild the X button's position, because the click
         * handler receives no row coordinates.
         */
        private int getRowTopPublic(int index) {
            return super.method_25337(index);
        }

        private int getRowLeftPublic() {
            return super.method_25342();
        }

        @Override
        public int method_25322() {
            // Rows span the screen width minus 16 pixels; for example, a width of 400 gives rows
            // 384 pixels wide.
            return LiveTextureSwapOverridesScreen.this.field_22789 - 16;
        }

        @Override
        protected int method_25329() {
            // Places the scrollbar 6 pixels in from the right edge, to the right of the rows.
            return LiveTextureSwapOverridesScreen.this.field_22789 - 6;
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            // Returns the selected entry as the focused element, or null when no entry is
            // selected.
            return super.method_25336();
        }
    }

    @Environment(EnvType.CLIENT)
    private final class OverrideEntry extends class_4280.class_4281<OverrideEntry> {
        private final class_2960 itemId;
        private final EnumSet<RuntimePackManager.OverrideMode> modes;

        private OverrideEntry(class_2960 itemId, EnumSet<RuntimePackManager.OverrideMode> modes) {
            this.itemId = itemId;
            this.modes = modes;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            String modesText = modesToString(this.modes);
            context.method_27535(LiveTextureSwapOverridesScreen.this.field_22793, class_2561.method_43470(this.itemId.toString()), x + 2, y + 6, 0xE0E0E0);
            // The modes column starts at a fixed offset of 180 pixels from the row's left edge,
            // whatever the length of the id.
            context.method_27535(LiveTextureSwapOverridesScreen.this.field_22793, class_2561.method_43470(modesText), x + 180, y + 6, 0xA0A0A0);

            // small X button at right
            int bx = x + entryWidth - 18;
            int by = y + 3;
            // This is the same 14x14 box that the click handler tests. With x=8 and entryWidth=384
            // it spans x 374..388 and y+3..y+17; the X is brighter while hovered.
            int color = (mouseX >= bx && mouseX <= bx + 14 && mouseY >= by && mouseY <= by + 14) ? 0xFF8080 : 0xFF4040;
            context.method_27535(LiveTextureSwapOverridesScreen.this.field_22793, class_2561.method_43470("X"), bx + 4, by + 3, color);
        }

        /**
         * Only a left click (button 0) that lands inside the X box counts. The box is recomputed
         * from the list's row left, row width and this entry's row top, matching the position used
         * by render.
         */
        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Check if clicked the X button region
            if (button != 0) return false;

            int rowLeft = LiveTextureSwapOverridesScreen.this.list.getRowLeftPublic();
            int rowWidth = LiveTextureSwapOverridesScreen.this.list.method_25322();
            // indexOf(this) finds this entry among the list's children, which gives the row's top
            // y.
            int y = LiveTextureSwapOverridesScreen.this.list.getRowTopPublic(LiveTextureSwapOverridesScreen.this.list.method_25396().indexOf(this));
            int bx = rowLeft + rowWidth - 18;
            int by = y + 3;

            if (mouseX >= bx && mouseX <= bx + 14 && mouseY >= by && mouseY <= by + 14) {
                onRemoveClicked();
                return true;
            }
            return false;
        }

        @Override
        public class_2561 method_37006() {
            // Narration reads only the item id, not the modes.
            return class_2561.method_43470(this.itemId.toString());
        }

        /**
         * The file reset runs on the click itself. The list is refreshed only after a successful
         * reload, so a failed reset or reload keeps the row visible with the error in the status
         * line.
         */
        private void onRemoveClicked() {
            LiveTextureSwapOverridesScreen.this.statusText = "Resetting " + this.itemId + "...";
            try {
                RuntimePackManager.resetAllForItem(this.itemId);
            } catch (IOException e) {
                LiveTextureSwapOverridesScreen.this.statusText = "Reset failed: " + e.getMessage();
                return;
            }

            // Apply in-game immediately (no restart needed)
            RuntimePackManager.reloadResourcesAsync().whenComplete((v, err) -> {
                // The reload may complete off the client thread, so the status and list updates
                // are posted back to it with execute.
                class_310.method_1551().execute(() -> {
                    if (err != null) {
                        LiveTextureSwapOverridesScreen.this.statusText = "Reload failed: " + err.getMessage();
                    } else {
                        LiveTextureSwapOverridesScreen.this.statusText = "Reset done: " + this.itemId;
                        LiveTextureSwapOverridesScreen.this.refreshList();
                    }
                });
            });
        }

        /**
         * Joins short labels with ", " in the EnumSet's iteration order, which is the enum's
         * declaration order. An empty set yields an empty string.
         */
        private String modesToString(EnumSet<RuntimePackManager.OverrideMode> set) {
            StringBuilder sb = new StringBuilder();
            for (RuntimePackManager.OverrideMode m : set) {
                if (sb.length() > 0) sb.append(", ");
                // The switch expression has no default, so it must cover every mode; a new mode
                // needs a label here before the code compiles.
                sb.append(switch (m) {
                    case PNG_ONLY -> "PNG";
                    case MODEL_3D -> "3D";
                    case ARMOR -> "ARM";
                });
            }
            return sb.toString();
        }
    }
}
