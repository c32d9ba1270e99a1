/*
 * Registers each ModBlocks block in class_7923.field_41175 and a class_1747 wrapping it in
 * field_41178, both under one identifier; RegisterItemGroups later finds the block's item by that
 * same identifier.
 */
package zendalor.my_mod_id.registry;

import zendalor.my_mod_id.MyMod;
import zendalor.my_mod_id.block.ModBlocks;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RegisterBlocks {
  private RegisterBlocks() {
  }

  public static void init() {
    for (ModBlocks block : ModBlocks.values()) {
      class_2960 id = new class_2960(MyMod.MOD_ID, block.getId());
      class_2378.method_10230(class_7923.field_41175, id, block.getBlock());
      class_2378.method_10230(class_7923.field_41178, id, new class_1747(block.getBlock(), new FabricItemSettings()));
    }
  }
}
