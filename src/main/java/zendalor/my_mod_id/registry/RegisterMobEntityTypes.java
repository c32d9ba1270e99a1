/*
 * For each ModMobEntityTypes constant, registers its entity type in class_7923.field_41177 under
 * MOD_ID and the constant's id. It then hands the constant's attribute builder to
 * FabricDefaultAttributeRegistry as that type's default attributes.
 */
package zendalor.my_mod_id.registry;

import zendalor.my_mod_id.MyMod;
import zendalor.my_mod_id.entity.ModMobEntityTypes;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RegisterMobEntityTypes {
  private RegisterMobEntityTypes() {
  }

  public static void init() {
    for (ModMobEntityTypes type : ModMobEntityTypes.values()) {
      class_2378.method_10230(class_7923.field_41177, new class_2960(MyMod.MOD_ID, type.getId()), type.getEntityType());
      FabricDefaultAttributeRegistry.register(type.getEntityType(), type.getAttributes());
    }
  }
}
