/*
 * Wires up the client side of live texture swapping. It makes sure the runtime pack folder exists,
 * registers a K key that opens LiveTextureSwapScreen, and runs one resource reload on the first
 * end-of-tick callback. On disconnect it clears overrides and reloads again. Both fields are
 * static, so init should run once, before any tick fires.
 */
package zendalor.my_mod_id.client.livetextureswap;

import zendalor.my_mod_id.MyMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class LiveTextureSwapClient {

    private static class_304 openKeybind;
    /**
     * Flipped to true on the first tick callback, so the startup reload runs only once per init
     * call.
     */
    private static boolean didInitialReload;

    private LiveTextureSwapClient() {
    }

    public static void init() {
        // Make sure our runtime pack folder exists
        RuntimePackManager.ensureRuntimePackExists();

        // Perform an initial reload once the client is running and resources are ready.
        didInitialReload = false;

        openKeybind = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.my_mod_id.livetextureswap.open",
                GLFW.GLFW_KEY_K,
                "category.my_mod_id.livetextureswap"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The reload is deferred to the tick callback instead of running inside init, matching
            // the comment above it.
            if (!didInitialReload) {
                didInitialReload = true;
                RuntimePackManager.reloadResourcesAsync();
            }

            // Loops until method_1436 returns false, opening a fresh screen each time it returns
            // true.
            while (openKeybind.method_1436()) {
                client.method_1507(new LiveTextureSwapScreen());
            }
        });

        // When the user leaves a world/server, reset game-assets back to defaults.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clearing must come before the reload so that the reload picks up the default assets
            // instead of the overrides.
            RuntimePackManager.clearOverrides();
            RuntimePackManager.reloadResourcesAsync();
        });

        MyMod.loggerInfo("LiveTextureSwap client initialized");
    }
}
