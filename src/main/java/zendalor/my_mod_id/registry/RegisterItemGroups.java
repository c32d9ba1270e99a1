/*
 * Registers one item group per ModItemGroups constant in class_7923.field_44687. Each group gets
 * the constant's item as its icon, a display text built from the key itemGroup.my_mod_id.<id>, and
 * an entries callback that gives every group the same contents: all ModItems, then each block's
 * item, then all ModSpawnEggItems.
 */
package zendalor.my_mod_id.registry;

import zendalor.my_mod_id.MyMod;
import zendalor.my_mod_id.block.ModBlocks;
import zendalor.my_mod_id.item.ModItemGroups;
import zendalor.my_mod_id.item.ModItems;
import zendalor.my_mod_id.item.ModSpawnEggItems;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RegisterItemGroups {
  private RegisterItemGroups() {
  }

  public static void init() {
    for (ModItemGroups group : ModItemGroups.values()) {
      class_2378.method_39197(class_7923.field_44687, group.getItemGroup(), FabricItemGroup.builder()
        .method_47320(() -> new class_1799(group.getItemGroupItem()))
        .method_47321(class_2561.method_43471("itemGroup." + MyMod.MOD_ID + "." + group.getId()))
        .method_47317((context, entries) -> {
          for (ModItems item : ModItems.values()) {
            entries.method_45421(item.getItem());
          }
          for (ModBlocks block : ModBlocks.values()) {
            // ModBlocks holds only blocks, so the item is looked up in field_41178 by the
            // identifier RegisterBlocks gave it; the path here must match the one used there.
            entries.method_45421(class_7923.field_41178.method_10223(new class_2960(MyMod.MOD_ID, block.getId())));
          }
          for (ModSpawnEggItems item : ModSpawnEggItems.values()) {
            entries.method_45421(item.getItem());
          }
        })
        .method_47324());
    }
  }
}
