/*
 * Registers each ModBlockEntityTypes constant's type in class_7923.field_41181 under MOD_ID and
 * the constant's id; MyMod runs it after RegisterBlocks and RegisterMobEntityTypes.
 */
package zendalor.my_mod_id.registry;

import zendalor.my_mod_id.MyMod;
import zendalor.my_mod_id.block.entity.ModBlockEntityTypes;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RegisterBlockEntityTypes {
  private RegisterBlockEntityTypes() {
  }

  public static void init() {
    for (ModBlockEntityTypes type : ModBlockEntityTypes.values()) {
      class_2378.method_10230(class_7923.field_41181, new class_2960(MyMod.MOD_ID, type.getId()), type.getBlockEntityType());
    }
  }
}
