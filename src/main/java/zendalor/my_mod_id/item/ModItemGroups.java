/*
 * Defines the mod's item groups as enum constants, each pairing an item from ModItems with a key
 * built from the constant's lowercased name. Touching this enum first initializes ModItems.
 */
package zendalor.my_mod_id.item;

import java.util.Locale;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public enum ModItemGroups {
  MY_MOD(ModItems.MY_ITEM.getItem());

  /**
   * Field initializers run before the constructor body, so id is already "my_mod" when the key is
   * built from it below.
   */
  private final String id = toString().toLowerCase(Locale.ROOT);
  private final class_1792 itemGroupItem;
  private final class_5321<class_1761> itemGroup;

  ModItemGroups(final class_1792 itemGroupItem) {
    this.itemGroupItem = itemGroupItem;
    this.itemGroup = class_5321.method_29179(class_7924.field_44688, new class_2960(this.id));
  }

  public String getId() {
    return this.id;
  }

  public class_1792 getItemGroupItem() {
    return this.itemGroupItem;
  }

  public class_5321<class_1761> getItemGroup() {
    return this.itemGroup;
  }
}
