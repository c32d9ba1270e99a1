/*
 * Drives the mod's client through Main.run with a script of input commands and inspects the text
 * transcript it prints for each screen. The first test opens the texture-swap screen with K while
 * an iron helmet is held and checks its widgets and two apply errors. It then checks the renderers
 * built for the mod's two mobs. The second test seeds a stored override on disk, opens the
 * overrides list and resets the override from its row.
 */
package zendalor.my_mod_id.client.livetextureswap;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import zendalor.my_mod_id.entity.ModMobEntityTypes;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_887;
import net.minecraft.class_897;
import net.minecraft.class_932;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the mod through the stand-in launcher, as a player at the keyboard and mouse would. */
class LiveTextureSwapScreensTest {
    /**
     * JUnit makes a fresh directory for each test, and play passes it to Main.run as the game
     * directory.
     */
    @TempDir
    Path gameDir;

    /**
     * Joins the commands one per line into the launcher's input, runs the whole session to its
     * end, and returns everything printed, decoded as UTF-8.
     */
    private String play(String... commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(this.gameDir, new BufferedReader(new StringReader(String.join("\n", commands))), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void kOpensTheScreenWhoseApplyChecksThePickAndTheId() throws Exception {
        // The field shows the held id after K and gains "!" after the click at 120,35 and the
        // typing; the two clicks at 120,190 give the two messages checked below.
        String shown = play("hold minecraft:iron_helmet", "press K", "click 120 190", "click 120 35", "type !", "click 120 190");

        // Widget lines give kind, label, position as x,y and size as width x height, then flags;
        // here the button is expected at 113,56 and 200x20.
        assertTrue(shown.contains("screen: LiveTextureSwapScreen\n  text \"LiveTextureSwap\""), shown);
        assertTrue(shown.contains("button \"Use held item\" 113,56 200x20 visible active"), shown);
        assertTrue(shown.contains("button \"Done\""), shown);
        assertTrue(shown.contains("field \"minecraft:iron_helmet\""), shown);
        // The first click at 120,190 comes with no PNG picked and must report "Pick PNG first";
        // the second, after the id gains "!", must report "Invalid item id". Both are searched for
        // in the whole transcript, so their order is not checked.
        assertTrue(shown.contains("text \"Pick PNG first\""), shown);
        assertTrue(shown.contains("field \"minecraft:iron_helmet!\""), shown);
        assertTrue(shown.contains("text \"Invalid item id\""), shown);

        // Builds the renderer map from what class_5619.method_32173 received, which is where the
        // EntityRendererRegistry stub forwards registrations; the hostile type must get a
        // class_887 and the passive one a class_932.
        Map<class_1299<?>, class_897<?>> renderers = class_5619.method_32176(new class_5617.class_5618());
        assertInstanceOf(class_887.class, renderers.get(ModMobEntityTypes.MY_HOSTILE.getEntityType()));
        assertInstanceOf(class_932.class, renderers.get(ModMobEntityTypes.MY_PASSIVE.getEntityType()));
    }

    @Test
    void clickingARowsXResetsThatItem() throws Exception {
        // The stored copy of minecraft:diamond is named minecraft__diamond.png, and the mod's own
        // my_item.png gives it real PNG content.
        Path stored = Files.createDirectories(this.gameDir.resolve("livetextureswap/textures")).resolve("minecraft__diamond.png");
        Files.copy(Path.of(getClass().getResource("/assets/my_mod_id/textures/item/my_item.png").toURI()), stored);
        // One record keyed "id|MODE" that points at the stored file; backslashes are doubled so a
        // Windows path stays a valid JSON string.
        Files.writeString(this.gameDir.resolve("livetextureswap/overrides.json"),
                "{\"minecraft:diamond|PNG_ONLY\": {\"mode\": \"PNG_ONLY\", \"png\": \"" + stored.toString().replace("\\", "\\\\") + "\"}}");

        // K opens the main screen, the click at 10,10 leads to the overrides list, and the click
        // at 408,40 lands on the row's X, drawn at 407,38.
        String shown = play("press K", "click 10 10", "wait 100", "click 408 40", "wait 300");

        assertTrue(shown.contains("screen: LiveTextureSwapOverridesScreen"), shown);
        assertTrue(shown.contains("text \"minecraft:diamond\" 12,38\n  text \"PNG\" 190,38\n  text \"X\" 407,38"), shown);
        // endsWith requires the reset message and the two buttons to be the last screen printed,
        // not some earlier state.
        assertTrue(shown.endsWith("text \"Reset done: minecraft:diamond\" 8,18\n  button \"Export\" 8,212 80x20 visible active\n  button \"Done\" 339,212 80x20 visible active\n"), shown);
        // Reset must delete both the stored PNG and the copy written into the runtime pack.
        assertFalse(Files.exists(stored));
        assertFalse(Files.exists(LiveTextureSwapConstants.runtimePackDir().resolve("assets/minecraft/textures/item/diamond.png")));
    }
}
