/*
 * Resolves the feature's folders, all against the game directory that the Fabric loader reports.
 * Each accessor rebuilds its path from gameDir() on every call, so no result is cached. The three
 * subfolder accessors chain through ltsDir(), while the runtime pack path branches off the game
 * directory on its own.
 */
package zendalor.my_mod_id.client.livetextureswap;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Folder layout (relative to the game directory):
 *
 * livetextureswap/
 *  - textures/
 *  - models/
 *  - properties/
 *
 * resourcepacks/LiveTextureSwapRuntime/ holds the runtime resource pack.
 */
@Environment(EnvType.CLIENT)
public final class LiveTextureSwapConstants {
    public static final String ROOT_DIR_NAME = "livetextureswap";
    public static final String TEXTURES_DIR_NAME = "textures";
    public static final String MODELS_DIR_NAME = "models";
    public static final String PROPERTIES_DIR_NAME = "properties";

    // Runtime pack (created + serialized into)
    public static final String RUNTIME_PACK_DIR_NAME = "LiveTextureSwapRuntime";

    private LiveTextureSwapConstants() {
    }

    public static Path gameDir() {
        return FabricLoader.getInstance().getGameDir();
    }

    public static Path ltsDir() {
        return gameDir().resolve(ROOT_DIR_NAME);
    }

    /**
     * With a game directory of /game, this gives /game/livetextureswap/textures; modelsDir() and
     * propertiesDir() follow the same pattern.
     */
    public static Path texturesDir() {
        return ltsDir().resolve(TEXTURES_DIR_NAME);
    }

    public static Path modelsDir() {
        return ltsDir().resolve(MODELS_DIR_NAME);
    }

    public static Path propertiesDir() {
        return ltsDir().resolve(PROPERTIES_DIR_NAME);
    }

    public static Path runtimePackDir() {
        // With a game directory of /game, this gives /game/resourcepacks/LiveTextureSwapRuntime,
        // outside the livetextureswap tree.
        return gameDir().resolve("resourcepacks").resolve(RUNTIME_PACK_DIR_NAME);
    }
}
