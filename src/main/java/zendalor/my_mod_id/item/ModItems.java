/*
 * Creates each mod item once, when the enum class initializes, and exposes it with a lowercase id
 * such as "my_item".
 */
package zendalor.my_mod_id.item;

import java.util.Locale;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;

public enum ModItems {
  MY_ITEM(
    new MyItem(new FabricItemSettings())
  );

  public final String id = toString().toLowerCase(Locale.ROOT);
  public final class_1792 item;

  <T extends class_1792> ModItems(final T item) {
    this.item = item;
  }

  public String getId() {
    return this.id;
  }

  public class_1792 getItem() {
    return this.item;
  }
}
