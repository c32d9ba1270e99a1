/*
 * Keeps per-item texture, model and armor overrides in a generated runtime resource pack. Each
 * apply method copies the user's file into a private store under the ltsDir tree, copies or
 * rewrites it into the pack's asset tree, and records the stored paths in OVERRIDES. OVERRIDES is
 * then persisted to overrides.json. At start, ensureRuntimePackExists loads that JSON and rebuilds
 * the pack's assets from the stored copies. Reset methods delete both the pack copies and the
 * stored copies, then drop the map keys and save again. reloadResourcesAsync is the separate step
 * that makes the client pick up the changed files.
 */
package zendalor.my_mod_id.client.livetextureswap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import zendalor.my_mod_id.MyMod;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class RuntimePackManager {
	/**
	 * Pretty printing keeps overrides.json and rewritten model files readable; the same instance
	 * parses incoming JSON.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Keys have the form "<itemId>|<MODE>", so one item can hold one entry per mode at once; keys
	 * without a '|' are still accepted by the key parsers. This map is the source that
	 * saveOverrides writes and rebuildRuntimePackFromStoredOverrides reads.
	 */
	private static final Map<String, OverrideEntry> OVERRIDES = new ConcurrentHashMap<>();

	/**
	 * Selects which pack files an override writes and which ones a reset deletes. PNG_ONLY and
	 * MODEL_3D share the same stored and runtime paths, so resetting either one removes both sets
	 * of files. ARMOR uses its own stored file and a pack path derived from the armor material.
	 */
	@Environment(EnvType.CLIENT)
	public enum OverrideMode {
		PNG_ONLY,
		MODEL_3D,
		ARMOR
	}

	private static String overrideKey(class_2960 itemId, OverrideMode mode) {
		// Example: an id printing as "ns:sword" with ARMOR gives "ns:sword|ARMOR".
		return itemId + "|" + mode.name();
	}

	private static class_2960 itemIdFromOverrideKey(String key) {
		int idx = key.indexOf('|');
		// A key without a separator is taken whole as the id string.
		String idStr = idx >= 0 ? key.substring(0, idx) : key;
		return class_2960.method_12829(idStr);
	}

	/**
	 * Takes the mode from the text after the first '|'. If that text is not an enum name, or the
	 * key has no '|', it falls back to the entry's mode, or to PNG_ONLY when the entry is null.
	 */
	private static OverrideMode modeFromOverrideKeyOrEntry(String key, OverrideEntry entry) {
		int idx = key.indexOf('|');
		if (idx >= 0) {
			String m = key.substring(idx + 1);
			try {
				return OverrideMode.valueOf(m);
			} catch (IllegalArgumentException ignored) {
			}
		}
		return entry == null ? OverrideMode.PNG_ONLY : entry.mode;
	}

	/**
	 * Folds the flat key space into one EnumSet per item, e.g. "ns:sword|PNG_ONLY" and
	 * "ns:sword|ARMOR" become ns:sword -> {PNG_ONLY, ARMOR}. Keys whose id part yields null from
	 * method_12829 are skipped.
	 */
	public static Map<class_2960, EnumSet<OverrideMode>> getOverridesGrouped() {
		Map<class_2960, EnumSet<OverrideMode>> out = new HashMap<>();
		for (Map.Entry<String, OverrideEntry> e : OVERRIDES.entrySet()) {
			class_2960 id = itemIdFromOverrideKey(e.getKey());
			if (id == null) {
				continue;
			}
			OverrideMode mode = modeFromOverrideKeyOrEntry(e.getKey(), e.getValue());
			out.computeIfAbsent(id, k -> EnumSet.noneOf(OverrideMode.class)).add(mode);
		}
		return out;
	}

	public static List<class_2960> getOverriddenItemIds() {
		return new ArrayList<>(getOverridesGrouped().keySet());
	}

	/**
	 * Matches both the bare id key and every "<id>|" key, so entries stored under either form are
	 * reset together.
	 */
	public static void resetAllForItem(class_2960 itemId) throws IOException {
		List<String> keys = new ArrayList<>();
		String prefix = itemId + "|";
		for (String k : OVERRIDES.keySet()) {
			if (!k.equals(itemId.toString()) && !k.startsWith(prefix)) {
				continue;
			}
			keys.add(k);
		}

		// The first file failure is remembered but does not stop the loop. Every key is still
		// attempted, removed from the map and saved before that failure is rethrown.
		IOException first = null;
		for (String k : keys) {
			OverrideEntry entry = OVERRIDES.get(k);
			OverrideMode mode = modeFromOverrideKeyOrEntry(k, entry);
			try {
				resetOverride(itemId, mode, entry);
			} catch (IOException e) {
				if (first == null) {
					first = e;
				}
			}
		}

		// The bare key is removed even when it was not in the collected list.
		OVERRIDES.remove(itemId.toString());
		for (String k : keys) {
			OVERRIDES.remove(k);
		}
		saveOverrides();

		if (first != null) {
			throw first;
		}
	}

	/**
	 * All state and behaviour are static, so instances are never needed.
	 */
	private RuntimePackManager() {
	}

	/**
	 * The order matters: overrides must be loaded before the rebuild can restore files, and
	 * pack.mcmeta is written only when absent, so an existing one is left untouched. Any
	 * IOException here is logged rather than thrown, so startup continues without the pack.
	 */
	public static void ensureRuntimePackExists() {
		try {
			Files.createDirectories(LiveTextureSwapConstants.ltsDir());
			Files.createDirectories(LiveTextureSwapConstants.texturesDir());
			Files.createDirectories(LiveTextureSwapConstants.modelsDir());
			Files.createDirectories(LiveTextureSwapConstants.propertiesDir());

			Path packDir = LiveTextureSwapConstants.runtimePackDir();
			Files.createDirectories(packDir);

			Path mcmeta = packDir.resolve("pack.mcmeta");
			if (!Files.exists(mcmeta)) {
				String json = "{\n" +
					"  \"pack\": {\n" +
					"    \"pack_format\": 15,\n" +
					"    \"description\": \"LiveTextureSwap Runtime Pack\"\n" +
					"  }\n" +
					"}\n";
				Files.writeString(mcmeta, json, StandardCharsets.UTF_8);
			}

			loadOverrides();
			rebuildRuntimePackFromStoredOverrides();
			ensurePackEnabledInOptionsTxt();
		} catch (IOException e) {
			MyMod.loggerInfo("LiveTextureSwap: failed to initialize runtime pack: " + e.getMessage());
		}
	}

	/**
	 * Points every texture slot of a supplied model at this item's own texture. An empty or
	 * missing "textures" object gets a single "layer0"; otherwise each primitive value is
	 * replaced. Example: for an id with parts ns and sword,
	 * {"0":"x:block/a","particle":"x:block/a"} becomes both "ns:item/sword". JSON that is not an
	 * object is returned as read.
	 */
	private static String rewriteModelJsonForItemTexture(Path sourceModelJson, class_2960 itemId) throws IOException {
		String raw = Files.readString(sourceModelJson, StandardCharsets.UTF_8);
		JsonElement element = GSON.fromJson(raw, JsonElement.class);
		if (element instanceof JsonObject obj) {
			String textureRef = itemId.method_12836() + ":item/" + itemId.method_12832();
			JsonObject textures;
			if (obj.has("textures") && obj.get("textures") instanceof JsonObject existing) {
				textures = existing;
			} else {
				textures = new JsonObject();
				obj.add("textures", textures);
			}
			if (textures.size() == 0) {
				textures.addProperty("layer0", textureRef);
			} else {
				for (Map.Entry<String, JsonElement> e : textures.entrySet()) {
					if (e.getValue() != null && e.getValue().isJsonPrimitive()) {
						textures.addProperty(e.getKey(), textureRef);
					}
				}
			}
			return GSON.toJson(obj);
		}
		return raw;
	}

	/**
	 * Kept as an alias; every call goes to applyPngOnly.
	 */
	public static void applyItemOverride(class_2960 itemId, Path pngFile, Path modelJsonFileOrNull) throws IOException {
		applyPngOnly(itemId, pngFile, modelJsonFileOrNull);
	}

	/**
	 * The PNG is validated before anything is written. The stored copy, not the caller's file, is
	 * what gets copied into the pack, so the rebuild at startup can reproduce it. Without a model
	 * file, a generated model pointing at the new texture is written instead.
	 */
	public static void applyPngOnly(class_2960 itemId, Path pngFile, Path modelJsonFileOrNull) throws IOException {
		PngLoader.validatePng(pngFile);

		Path storedPng = storePng(itemId, pngFile);
		Path storedModel = modelJsonFileOrNull == null ? null : storeModel(itemId, modelJsonFileOrNull);

		Path textureTarget = runtimeItemTexturePath(itemId);
		Files.createDirectories(textureTarget.getParent());
		Files.copy(storedPng, textureTarget, StandardCopyOption.REPLACE_EXISTING);

		if (storedModel != null) {
			Path modelTarget = runtimeItemModelPath(itemId);
			Files.createDirectories(modelTarget.getParent());
			Files.copy(storedModel, modelTarget, StandardCopyOption.REPLACE_EXISTING);
		} else {
			writeGeneratedItemModel(itemId);
		}

		OVERRIDES.put(overrideKey(itemId, OverrideMode.PNG_ONLY),
			new OverrideEntry(OverrideMode.PNG_ONLY,
				storedPng.toString(),
				storedModel == null ? null : storedModel.toString(),
				null,
				null));
		saveOverrides();
	}

	/**
	 * The model is written twice, rewritten to use the item texture: once at the item model path
	 * and once in the CIT directory, alongside the texture and the properties file. validatePng
	 * runs before the null check on the other two arguments.
	 */
	public static void applyModel3d(class_2960 itemId, Path modelJsonFile, Path texturePngFile, Path propertiesFile) throws IOException {
		PngLoader.validatePng(texturePngFile);
		if (modelJsonFile == null || propertiesFile == null) {
			throw new IOException("Missing model json or properties");
		}

		Path storedModel = storeModel(itemId, modelJsonFile);
		Path storedPng = storePng(itemId, texturePngFile);
		Path storedProps = storeProperties(itemId, propertiesFile);

		Path vanillaModel = runtimeItemModelPath(itemId);
		Path vanillaPng = runtimeItemTexturePath(itemId);
		Files.createDirectories(vanillaModel.getParent());
		Files.writeString(vanillaModel, rewriteModelJsonForItemTexture(storedModel, itemId), StandardCharsets.UTF_8);
		Files.createDirectories(vanillaPng.getParent());
		Files.copy(storedPng, vanillaPng, StandardCopyOption.REPLACE_EXISTING);

		Path runtimeModel = runtimeCitModelPath(itemId);
		Path runtimePng = runtimeCitTexturePath(itemId);
		Path runtimeProps = runtimeCitPropertiesPath(itemId);
		// The CIT model, texture and properties share runtimeCitBaseDir, so creating this one
		// parent directory covers all three copies below.
		Files.createDirectories(runtimeModel.getParent());
		Files.writeString(runtimeModel, rewriteModelJsonForItemTexture(storedModel, itemId), StandardCharsets.UTF_8);
		Files.copy(storedPng, runtimePng, StandardCopyOption.REPLACE_EXISTING);
		Files.copy(storedProps, runtimeProps, StandardCopyOption.REPLACE_EXISTING);

		OVERRIDES.put(overrideKey(itemId, OverrideMode.MODEL_3D),
			new OverrideEntry(OverrideMode.MODEL_3D,
				storedPng.toString(),
				storedModel.toString(),
				storedProps.toString(),
				null));
		saveOverrides();
	}

	/**
	 * Only items that the registry lookup resolves to class_1738 are accepted; for anything else
	 * nothing is stored and an IOException is thrown. The relative target is saved in the entry so
	 * that reset and rebuild can find the pack file without recomputing it.
	 */
	public static void applyArmorTexture(class_2960 itemId, Path armorPngFile) throws IOException {
		PngLoader.validateArmorPng(armorPngFile);

		class_1792 item = class_7923.field_41178.method_10223(itemId);
		if (item instanceof class_1738 armorItem) {
			Path storedPng = storeArmorPng(itemId, armorPngFile);
			String targetRel = armorTextureTargetRelativePath(armorItem);
			Path runtimeTarget = LiveTextureSwapConstants.runtimePackDir().resolve("assets").resolve(targetRel);
			Files.createDirectories(runtimeTarget.getParent());
			Files.copy(storedPng, runtimeTarget, StandardCopyOption.REPLACE_EXISTING);

			OVERRIDES.put(overrideKey(itemId, OverrideMode.ARMOR),
				new OverrideEntry(OverrideMode.ARMOR, storedPng.toString(), null, null, targetRel));
			saveOverrides();
			return;
		}

		throw new IOException("Item is not armor");
	}

	/**
	 * Logs file existence around the reset so a failed delete can be seen in the log; failures
	 * from resetAllForItem still propagate.
	 */
	public static void resetItemOverride(class_2960 itemId) throws IOException {
		debugLogOverrideState("before reset", itemId);
		resetAllForItem(itemId);
		debugLogOverrideState("after reset", itemId);
	}

	/**
	 * The ARMOR branch can delete the pack file only when the entry recorded its target path. The
	 * other branch deletes all five pack files and the three stored files, whichever of the two
	 * modes is being reset.
	 */
	private static void resetOverride(class_2960 itemId, OverrideMode mode, OverrideEntry entry) throws IOException {
		if (mode == OverrideMode.ARMOR) {
			if (entry != null && entry.armorTargetRelativePath != null) {
				deleteFileStrict(LiveTextureSwapConstants.runtimePackDir().resolve("assets").resolve(entry.armorTargetRelativePath));
			}
			deleteFileStrict(storedArmorPngPath(itemId));
		} else {
			deleteFileStrict(runtimeItemTexturePath(itemId));
			deleteFileStrict(runtimeItemModelPath(itemId));
			deleteFileStrict(runtimeCitModelPath(itemId));
			deleteFileStrict(runtimeCitTexturePath(itemId));
			deleteFileStrict(runtimeCitPropertiesPath(itemId));

			deleteFileStrict(storedPngPath(itemId));
			deleteFileStrict(storedModelPath(itemId));
			deleteFileStrict(storedPropertiesPath(itemId));
		}
	}

	/**
	 * Reports the same existence flags that debugLogOverrideState logs, as one string. The armor
	 * flag is false when no ARMOR entry with a recorded target exists, and any failure yields
	 * "state unavailable".
	 */
	public static String getOverrideStateString(class_2960 itemId) {
		try {
			Path runtimePng = runtimeItemTexturePath(itemId);
			Path runtimeModel = runtimeItemModelPath(itemId);
			Path citModel = runtimeCitModelPath(itemId);
			Path citPng = runtimeCitTexturePath(itemId);
			Path citProps = runtimeCitPropertiesPath(itemId);
			Path storedPng = storedPngPath(itemId);
			Path storedModel = storedModelPath(itemId);
			Path storedProps = storedPropertiesPath(itemId);

			Path runtimeArmor = null;
			OverrideEntry armorEntry = OVERRIDES.get(overrideKey(itemId, OverrideMode.ARMOR));
			if (armorEntry != null && armorEntry.armorTargetRelativePath != null) {
				runtimeArmor = LiveTextureSwapConstants.runtimePackDir().resolve("assets").resolve(armorEntry.armorTargetRelativePath);
			}
			Path storedArmor = storedArmorPngPath(itemId);

			return "runtimePng=" + Files.exists(runtimePng)
				+ " runtimeModel=" + Files.exists(runtimeModel)
				+ " citModel=" + Files.exists(citModel)
				+ " citPng=" + Files.exists(citPng)
				+ " citProps=" + Files.exists(citProps)
				+ " runtimeArmor=" + (runtimeArmor != null && Files.exists(runtimeArmor))
				+ " storedPng=" + Files.exists(storedPng)
				+ " storedModel=" + Files.exists(storedModel)
				+ " storedProps=" + Files.exists(storedProps)
				+ " storedArmor=" + Files.exists(storedArmor);
		} catch (Throwable t) {
			return "state unavailable";
		}
	}

	/**
	 * Per-item reset failures are ignored, and the map is cleared anyway, so files that could not
	 * be deleted stay on disk without a map entry.
	 */
	public static void clearOverrides() {
		for (class_2960 id : getOverriddenItemIds()) {
			try {
				resetAllForItem(id);
			} catch (IOException ignored) {
			}
		}
		OVERRIDES.clear();
		try {
			saveOverrides();
		} catch (IOException e) {
			MyMod.loggerInfo("LiveTextureSwap: failed to save cleared overrides: " + e.getMessage());
		}
	}

	/**
	 * The millisecond suffix gives each export its own folder. When the runtime pack has no
	 * assets, the export holds only pack.mcmeta. A file that fails to copy is skipped silently
	 * rather than aborting the export.
	 */
	public static Path exportResourcePack(Path outputDir) throws IOException {
		String name = "LiveTextureSwapExport_" + System.currentTimeMillis();
		Path packDir = outputDir.resolve(name);
		Files.createDirectories(packDir);

		Path mcmeta = packDir.resolve("pack.mcmeta");
		String json = "{\n" +
			"  \"pack\": {\n" +
			"    \"pack_format\": 15,\n" +
			"    \"description\": \"LiveTextureSwap Export\"\n" +
			"  }\n" +
			"}\n";
		Files.writeString(mcmeta, json, StandardCharsets.UTF_8);

		Path srcAssets = LiveTextureSwapConstants.runtimePackDir().resolve("assets");
		if (!Files.exists(srcAssets)) {
			return packDir;
		}

		Path dstAssets = packDir.resolve("assets");
		Files.createDirectories(dstAssets);
		try (Stream<Path> stream = Files.walk(srcAssets)) {
			stream.forEach(p -> {
				try {
					Path rel = srcAssets.relativize(p);
					Path dst = dstAssets.resolve(rel);
					if (Files.isDirectory(p)) {
						Files.createDirectories(dst);
					} else {
						Files.createDirectories(dst.getParent());
						Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
					}
				} catch (IOException ignored) {
				}
			});
		}

		return packDir;
	}

	/**
	 * Returns an already completed future when there is no client or method_1478 returns null.
	 * Each scan name is tried through reflection, and a missing method or any thrown error is
	 * ignored, so the returned future comes only from method_1521.
	 */
	public static CompletableFuture<Void> reloadResourcesAsync() {
		class_310 client = class_310.method_1551();
		if (client == null) {
			return CompletableFuture.completedFuture(null);
		}
		if (client.method_1478() == null) {
			return CompletableFuture.completedFuture(null);
		}
		try {
			Object rpm = client.method_1520();
			if (rpm != null) {
				tryInvokeNoArg(rpm, "scanPacks");
				tryInvokeNoArg(rpm, "scanForPacks");
				tryInvokeNoArg(rpm, "scan");
			}
		} catch (Throwable ignored) {
		}
		return client.method_1521();
	}

	/**
	 * Builds the model text as "<method_12836>:item/<method_12832>", the same reference that
	 * rewriteModelJsonForItemTexture uses, so a generated model points at the texture copied by
	 * applyPngOnly.
	 */
	private static void writeGeneratedItemModel(class_2960 itemId) throws IOException {
		Path modelTarget = runtimeItemModelPath(itemId);
		Files.createDirectories(modelTarget.getParent());

		String json = "{\n" +
			"  \"parent\": \"item/generated\",\n" +
			"  \"textures\": {\n" +
			"    \"layer0\": \"" + itemId.method_12836() + ":item/" + itemId.method_12832() + "\"\n" +
			"  }\n" +
			"}\n";
		Files.writeString(modelTarget, json, StandardCharsets.UTF_8);
	}

	/**
	 * Stored names join the two id parts with "__", e.g. parts ns and sword give "ns__sword.png";
	 * the armor variant adds "__armor".
	 */
	private static Path storedPngPath(class_2960 itemId) {
		return LiveTextureSwapConstants.texturesDir().resolve(itemId.method_12836() + "__" + itemId.method_12832() + ".png");
	}

	private static Path storedModelPath(class_2960 itemId) {
		return LiveTextureSwapConstants.modelsDir().resolve(itemId.method_12836() + "__" + itemId.method_12832() + ".json");
	}

	private static Path storedPropertiesPath(class_2960 itemId) {
		return LiveTextureSwapConstants.propertiesDir().resolve(itemId.method_12836() + "__" + itemId.method_12832() + ".properties");
	}

	private static Path storedArmorPngPath(class_2960 itemId) {
		return LiveTextureSwapConstants.texturesDir().resolve(itemId.method_12836() + "__" + itemId.method_12832() + "__armor.png");
	}

	private static Path storePng(class_2960 itemId, Path source) throws IOException {
		Path stored = storedPngPath(itemId);
		Files.createDirectories(stored.getParent());
		Files.copy(source, stored, StandardCopyOption.REPLACE_EXISTING);
		return stored;
	}

	private static Path storeArmorPng(class_2960 itemId, Path source) throws IOException {
		Path stored = storedArmorPngPath(itemId);
		Files.createDirectories(stored.getParent());
		Files.copy(source, stored, StandardCopyOption.REPLACE_EXISTING);
		return stored;
	}

	private static Path storeModel(class_2960 itemId, Path source) throws IOException {
		Path stored = storedModelPath(itemId);
		Files.createDirectories(stored.getParent());
		Files.copy(source, stored, StandardCopyOption.REPLACE_EXISTING);
		return stored;
	}

	private static Path storeProperties(class_2960 itemId, Path source) throws IOException {
		Path stored = storedPropertiesPath(itemId);
		Files.createDirectories(stored.getParent());
		Files.copy(source, stored, StandardCopyOption.REPLACE_EXISTING);
		return stored;
	}

	/**
	 * Restores the pack's assets for each entry from the stored paths it recorded. A stored file
	 * that no longer exists is skipped silently. An IOException on one key is logged and the loop
	 * moves on to the next key.
	 */
	private static void rebuildRuntimePackFromStoredOverrides() {
		for (String key : OVERRIDES.keySet()) {
			class_2960 itemId = itemIdFromOverrideKey(key);
			if (itemId == null) {
				continue;
			}
			OverrideEntry entry = OVERRIDES.get(key);
			if (entry == null) {
				continue;
			}
			try {
				if (entry.mode == OverrideMode.MODEL_3D) {
					if (entry.pngPath != null) {
						Path storedPng = Path.of(entry.pngPath);
						if (Files.exists(storedPng)) {
							Path vanillaTexture = runtimeItemTexturePath(itemId);
							Files.createDirectories(vanillaTexture.getParent());
							Files.copy(storedPng, vanillaTexture, StandardCopyOption.REPLACE_EXISTING);

							Path textureTarget = runtimeCitTexturePath(itemId);
							Files.createDirectories(textureTarget.getParent());
							Files.copy(storedPng, textureTarget, StandardCopyOption.REPLACE_EXISTING);
						}
					}
					if (entry.modelPath != null) {
						Path storedModel = Path.of(entry.modelPath);
						if (Files.exists(storedModel)) {
							Path vanillaModel = runtimeItemModelPath(itemId);
							Files.createDirectories(vanillaModel.getParent());
							Files.writeString(vanillaModel, rewriteModelJsonForItemTexture(storedModel, itemId), StandardCharsets.UTF_8);

							Path modelTarget = runtimeCitModelPath(itemId);
							Files.createDirectories(modelTarget.getParent());
							Files.writeString(modelTarget, rewriteModelJsonForItemTexture(storedModel, itemId), StandardCharsets.UTF_8);
						}
					}
					if (entry.propertiesPath != null) {
						Path storedProps = Path.of(entry.propertiesPath);
						if (Files.exists(storedProps)) {
							Path propsTarget = runtimeCitPropertiesPath(itemId);
							Files.createDirectories(propsTarget.getParent());
							Files.copy(storedProps, propsTarget, StandardCopyOption.REPLACE_EXISTING);
						}
					}
				} else if (entry.mode == OverrideMode.ARMOR) {
					if (entry.pngPath != null && entry.armorTargetRelativePath != null) {
						Path storedArmor = Path.of(entry.pngPath);
						if (Files.exists(storedArmor)) {
							Path runtimeTarget = LiveTextureSwapConstants.runtimePackDir().resolve("assets").resolve(entry.armorTargetRelativePath);
							Files.createDirectories(runtimeTarget.getParent());
							Files.copy(storedArmor, runtimeTarget, StandardCopyOption.REPLACE_EXISTING);
						}
					}
				} else {
					if (entry.pngPath != null) {
						Path storedPng = Path.of(entry.pngPath);
						if (Files.exists(storedPng)) {
							Path textureTarget = runtimeItemTexturePath(itemId);
							Files.createDirectories(textureTarget.getParent());
							Files.copy(storedPng, textureTarget, StandardCopyOption.REPLACE_EXISTING);
						}
					}
					if (entry.modelPath != null) {
						Path storedModel = Path.of(entry.modelPath);
						if (Files.exists(storedModel)) {
							Path modelTarget = runtimeItemModelPath(itemId);
							Files.createDirectories(modelTarget.getParent());
							Files.copy(storedModel, modelTarget, StandardCopyOption.REPLACE_EXISTING);
						}
					} else if (entry.pngPath != null) {
						writeGeneratedItemModel(itemId);
					}
				}
			} catch (IOException e) {
				MyMod.loggerInfo("LiveTextureSwap: failed to restore override for " + key + ": " + e.getMessage());
			}
		}
	}

	private static void removeFromRuntimePack(class_2960 itemId) throws IOException {
		deleteFileStrict(runtimeItemTexturePath(itemId));
		deleteFileStrict(runtimeItemModelPath(itemId));
		deleteFileStrict(runtimeCitModelPath(itemId));
		deleteFileStrict(runtimeCitTexturePath(itemId));
		deleteFileStrict(runtimeCitPropertiesPath(itemId));
	}

	private static Path runtimeItemTexturePath(class_2960 itemId) {
		Path packDir = LiveTextureSwapConstants.runtimePackDir();
		return packDir.resolve("assets")
			.resolve(itemId.method_12836())
			.resolve("textures")
			.resolve("item")
			.resolve(itemId.method_12832() + ".png");
	}

	private static Path runtimeItemModelPath(class_2960 itemId) {
		Path packDir = LiveTextureSwapConstants.runtimePackDir();
		return packDir.resolve("assets")
			.resolve(itemId.method_12836())
			.resolve("models")
			.resolve("item")
			.resolve(itemId.method_12832() + ".json");
	}

	/**
	 * Places CIT files under
	 * assets/minecraft/optifine/cit/livetextureswap/<method_12836>/<method_12832>, giving each
	 * item its own folder.
	 */
	private static Path runtimeCitBaseDir(class_2960 itemId) {
		Path packDir = LiveTextureSwapConstants.runtimePackDir();
		return packDir.resolve("assets")
			.resolve("minecraft")
			.resolve("optifine")
			.resolve("cit")
			.resolve("livetextureswap")
			.resolve(itemId.method_12836())
			.resolve(itemId.method_12832());
	}

	private static Path runtimeCitModelPath(class_2960 itemId) {
		return runtimeCitBaseDir(itemId).resolve(itemId.method_12832() + ".json");
	}

	private static Path runtimeCitTexturePath(class_2960 itemId) {
		return runtimeCitBaseDir(itemId).resolve(itemId.method_12832() + ".png");
	}

	private static Path runtimeCitPropertiesPath(class_2960 itemId) {
		return runtimeCitBaseDir(itemId).resolve(itemId.method_12832() + ".properties");
	}

	/**
	 * Only public no-argument methods are found by getMethod. An exception thrown inside the
	 * invoked method surfaces as InvocationTargetException, which is also caught here.
	 */
	private static void tryInvokeNoArg(Object target, String methodName) {
		try {
			target.getClass().getMethod(methodName).invoke(target);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private static void debugLogOverrideState(String stage, class_2960 itemId) {
		try {
			Path textureTarget = runtimeItemTexturePath(itemId);
			Path modelTarget = runtimeItemModelPath(itemId);
			Path citModel = runtimeCitModelPath(itemId);
			Path citPng = runtimeCitTexturePath(itemId);
			Path citProps = runtimeCitPropertiesPath(itemId);
			Path storedPng = storedPngPath(itemId);
			Path storedModel = storedModelPath(itemId);
			Path storedProps = storedPropertiesPath(itemId);

			Path runtimeArmor = null;
			OverrideEntry armorEntry = OVERRIDES.get(overrideKey(itemId, OverrideMode.ARMOR));
			if (armorEntry != null && armorEntry.armorTargetRelativePath != null) {
				runtimeArmor = LiveTextureSwapConstants.runtimePackDir().resolve("assets").resolve(armorEntry.armorTargetRelativePath);
			}
			Path storedArmor = storedArmorPngPath(itemId);
			MyMod.loggerInfo("LiveTextureSwap " + stage + " " + itemId
				+ " runtimePng=" + Files.exists(textureTarget)
				+ " runtimeModel=" + Files.exists(modelTarget)
				+ " citModel=" + Files.exists(citModel)
				+ " citPng=" + Files.exists(citPng)
				+ " citProps=" + Files.exists(citProps)
				+ " runtimeArmor=" + (runtimeArmor != null && Files.exists(runtimeArmor))
				+ " storedPng=" + Files.exists(storedPng)
				+ " storedModel=" + Files.exists(storedModel)
				+ " storedProps=" + Files.exists(storedProps)
				+ " storedArmor=" + Files.exists(storedArmor));
		} catch (Throwable ignored) {
		}
	}

	/**
	 * A null or already missing path is a no-op. Otherwise it clears the DOS read-only attribute
	 * and the writable flag, with failures ignored, then tries up to 8 deletes 50 ms apart, about
	 * 400 ms at most. An interrupt ends the retries early.
	 */
	private static void deleteFileStrict(Path path) throws IOException {
		if (path == null) {
			return;
		}
		if (!Files.exists(path)) {
			return;
		}

		try {
			Files.setAttribute(path, "dos:readonly", false, LinkOption.NOFOLLOW_LINKS);
		} catch (Throwable ignored) {
		}

		try {
			File f = path.toFile();
			if (f.exists()) {
				f.setWritable(true);
			}
		} catch (Throwable ignored) {
		}

		IOException last = null;
		for (int i = 0; i < 8; i++) {
			try {
				Files.deleteIfExists(path);
			} catch (IOException e) {
				last = e;
			}
			if (!Files.exists(path)) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException ignored) {
				break;
			}
		}

		// When the file still cannot be deleted, it is renamed with a ".lts_deleted_<millis>"
		// suffix so the original path becomes free; that counts as success.
		try {
			Path renamed = path.resolveSibling(path.getFileName().toString() + ".lts_deleted_" + System.currentTimeMillis());
			Files.move(path, renamed, StandardCopyOption.REPLACE_EXISTING);
			return;
		} catch (IOException e) {
			if (last == null) {
				last = e;
			}
		}

		// The exception thrown keeps the last delete error as its cause, or the move error when no
		// delete error occurred.
		if (Files.exists(path)) {
			String msg = last == null ? "unknown" : last.getMessage();
			throw new IOException("Failed to delete: " + path + " (" + msg + ")", last);
		}
	}

	private static Path overridesJsonPath() {
		return LiveTextureSwapConstants.ltsDir().resolve("overrides.json");
	}

	/**
	 * Loads into OVERRIDES without clearing it first. A file that is missing or not a JSON object
	 * loads nothing. Entries without a "png" field are dropped, and an unknown or absent mode
	 * falls back to PNG_ONLY.
	 */
	private static void loadOverrides() throws IOException {
		Path path = overridesJsonPath();
		if (!Files.exists(path)) {
			return;
		}

		try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
			JsonElement element = GSON.fromJson(reader, JsonElement.class);
			if (!(element instanceof JsonObject obj)) {
				return;
			}

			for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
				if (!(e.getValue() instanceof JsonObject entryObj)) {
					continue;
				}

				String modeStr = entryObj.has("mode") && !entryObj.get("mode").isJsonNull()
					? entryObj.get("mode").getAsString()
					: null;
				OverrideMode mode = OverrideMode.PNG_ONLY;
				if (modeStr != null) {
					try {
						mode = OverrideMode.valueOf(modeStr);
					} catch (IllegalArgumentException ignored) {
					}
				}

				String png = entryObj.has("png") ? entryObj.get("png").getAsString() : null;
				String model = entryObj.has("model") && !entryObj.get("model").isJsonNull() ? entryObj.get("model").getAsString() : null;
				String props = entryObj.has("properties") && !entryObj.get("properties").isJsonNull() ? entryObj.get("properties").getAsString() : null;
				String armorTarget = entryObj.has("armorTarget") && !entryObj.get("armorTarget").isJsonNull() ? entryObj.get("armorTarget").getAsString() : null;

				if (png != null) {
					String key = e.getKey();
					// A bare id key is rewritten to "<id>|<MODE>" so that later lookups by
					// overrideKey find it; if the id fails to parse, the bare key is kept.
					if (!key.contains("|")) {
						class_2960 id = class_2960.method_12829(key);
						if (id != null) {
							key = overrideKey(id, mode);
						}
					}
					OVERRIDES.put(key, new OverrideEntry(mode, png, model, props, armorTarget));
				}
			}
		}
	}

	/**
	 * Rewrites the whole file from the current map on every change. Null fields are added as JSON
	 * null, and loadOverrides reads a missing or null field as null in either case.
	 */
	private static void saveOverrides() throws IOException {
		Path path = overridesJsonPath();
		Files.createDirectories(path.getParent());

		JsonObject root = new JsonObject();
		for (Map.Entry<String, OverrideEntry> e : OVERRIDES.entrySet()) {
			JsonObject obj = new JsonObject();
			obj.addProperty("mode", e.getValue().mode.name());
			obj.addProperty("png", e.getValue().pngPath);
			if (e.getValue().modelPath == null) {
				obj.add("model", null);
			} else {
				obj.addProperty("model", e.getValue().modelPath);
			}
			if (e.getValue().propertiesPath == null) {
				obj.add("properties", null);
			} else {
				obj.addProperty("properties", e.getValue().propertiesPath);
			}
			if (e.getValue().armorTargetRelativePath == null) {
				obj.add("armorTarget", null);
			} else {
				obj.addProperty("armorTarget", e.getValue().armorTargetRelativePath);
			}
			root.add(e.getKey(), obj);
		}

		try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
			GSON.toJson(root, writer);
		}
	}

	/**
	 * Adds the runtime pack to options.txt only when the file exists, mentions resourcePacks, and
	 * does not already contain the quoted "file/<RUNTIME_PACK_DIR_NAME>" token. I/O failures are
	 * logged, not thrown.
	 */
	private static void ensurePackEnabledInOptionsTxt() {
		Path options = LiveTextureSwapConstants.gameDir().resolve("options.txt");
		if (!Files.exists(options)) {
			return;
		}

		String packToken = "\"file/" + LiveTextureSwapConstants.RUNTIME_PACK_DIR_NAME + "\"";
		try {
			String content = Files.readString(options, StandardCharsets.UTF_8);
			if (!content.contains("resourcePacks")) {
				return;
			}
			if (content.contains(packToken)) {
				return;
			}

			// Only the first resourcePacks line with a well-formed [...] list is changed, and the
			// token is put first. Example: resourcePacks:["vanilla"] becomes
			// resourcePacks:["file/NAME","vanilla"]. Every line is written back ending in '\n',
			// and the file is written only when a line changed.
			String[] lines = content.split("\\R", -1);
			StringBuilder out = new StringBuilder(content.length() + 128);
			boolean modified = false;
			for (String line : lines) {
				if (!modified && (line.startsWith("resourcePacks:") || line.startsWith("resourcePacks="))) {
					int idx = line.indexOf('[');
					int endIdx = line.lastIndexOf(']');
					if (idx == -1 || endIdx == -1 || endIdx <= idx) {
						out.append(line);
					} else {
						String before = line.substring(0, idx + 1);
						String inside = line.substring(idx + 1, endIdx);
						String after = line.substring(endIdx);
						String newInside;
						if (inside.isBlank()) {
							newInside = packToken;
						} else {
							newInside = packToken + "," + inside;
						}
						out.append(before).append(newInside).append(after);
						modified = true;
					}
				} else {
					out.append(line);
				}
				out.append('\n');
			}

			if (modified) {
				Files.writeString(options, out.toString(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			MyMod.loggerInfo("LiveTextureSwap: failed to enable runtime pack in options.txt: " + e.getMessage());
		}
	}

	/**
	 * Holds the paths for one override, as strings so it maps directly to overrides.json. Fields a
	 * mode does not use are null: PNG_ONLY leaves properties and armor target null, MODEL_3D
	 * leaves the armor target null, and ARMOR leaves the model and properties null.
	 */
	@Environment(EnvType.CLIENT)
	private record OverrideEntry(OverrideMode mode, String pngPath, String modelPath, String propertiesPath, String armorTargetRelativePath) {
	}

	/**
	 * Derives the pack path from the material name returned by method_7694, falling back to
	 * "unknown" when that call throws. It drops the text up to the first colon, unless nothing
	 * follows the colon. The file ends in "_layer_2" when method_48398 equals
	 * class_8051.field_41936, otherwise "_layer_1". Example: "foo:bar" with layer 2 gives
	 * "minecraft/textures/models/armor/bar_layer_2.png".
	 */
	private static String armorTextureTargetRelativePath(class_1738 armorItem) {
		class_1741 material = armorItem.method_7686();
		String name;
		try {
			name = material.method_7694();
		} catch (Throwable t) {
			name = "unknown";
		}

		int colon = name.indexOf(':');
		if (colon >= 0 && colon + 1 < name.length()) {
			name = name.substring(colon + 1);
		}

		boolean layer2 = armorItem.method_48398() == class_1738.class_8051.field_41936;
		String file = name + (layer2 ? "_layer_2.png" : "_layer_1.png");
		return "minecraft/textures/models/armor/" + file;
	}
}
