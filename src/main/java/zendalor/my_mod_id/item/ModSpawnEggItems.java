/*
 * Holds spawn egg items for the mod's mob entity types, created when the enum initializes, which
 * first initializes ModMobEntityTypes. Each egg gets a lowercase id from its constant name.
 */
package zendalor.my_mod_id.item;

import zendalor.my_mod_id.entity.ModMobEntityTypes;

import java.util.Locale;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1826;

public enum ModSpawnEggItems {
  MY_HOSTILE_SPAWN_EGG(
    new class_1826(
      ModMobEntityTypes.MY_HOSTILE.getEntityType(), 11513775, 16448250,
      new FabricItemSettings()
    )
  ),
  /**
   * Passes the same two integers as the hostile egg, but in swapped order.
   */
  MY_PASSIVE_SPAWN_EGG(
    new class_1826(
      ModMobEntityTypes.MY_PASSIVE.getEntityType(), 16448250, 11513775,
      new FabricItemSettings()
    )
  );

  public final String id = toString().toLowerCase(Locale.ROOT);
  public final class_1826 item;

  <T extends class_1826> ModSpawnEggItems(final T item) {
    this.item = item;
  }

  public String getId() {
    return this.id;
  }

  public class_1826 getItem() {
    return this.item;
  }
}
