/*
 * Registers each ModItems constant, then each ModSpawnEggItems constant, in class_7923.field_41178
 * under MOD_ID and the constant's id. RegisterBlocks puts block items into that same registry, so
 * names from ModItems, ModSpawnEggItems and ModBlocks share one identifier space.
 */
package zendalor.my_mod_id.registry;

import zendalor.my_mod_id.MyMod;
import zendalor.my_mod_id.item.ModItems;
import zendalor.my_mod_id.item.ModSpawnEggItems;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RegisterItems {
  private RegisterItems() {
  }

  public static void init() {
    for (ModItems item : ModItems.values()) {
      class_2378.method_10230(class_7923.field_41178, new class_2960(MyMod.MOD_ID, item.getId()), item.getItem());
    }
    for (ModSpawnEggItems item : ModSpawnEggItems.values()) {
      class_2378.method_10230(class_7923.field_41178, new class_2960(MyMod.MOD_ID, item.getId()), item.getItem());
    }
  }
}
