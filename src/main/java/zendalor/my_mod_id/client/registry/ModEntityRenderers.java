/*
 * Client-only: links each of the two mob entity types to a renderer factory through Fabric's
 * EntityRendererRegistry.
 */
package zendalor.my_mod_id.client.registry;

import zendalor.my_mod_id.entity.ModMobEntityTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1548;
import net.minecraft.class_887;
import net.minecraft.class_932;

@Environment(EnvType.CLIENT)
public final class ModEntityRenderers {
	private ModEntityRenderers() {
	}

	@SuppressWarnings("unchecked")
	public static void init() {
		// The unchecked casts narrow getEntityType's wildcard to the entity class each factory
		// needs; they hold because ModMobEntityTypes builds these types from class_1548::new and
		// class_1452::new.
		EntityRendererRegistry.register((class_1299<class_1548>) ModMobEntityTypes.MY_HOSTILE.getEntityType(), class_887::new);
		EntityRendererRegistry.register((class_1299<class_1452>) ModMobEntityTypes.MY_PASSIVE.getEntityType(), class_932::new);
	}
}
