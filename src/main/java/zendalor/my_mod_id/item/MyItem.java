/*
 * Item subclass that only forwards its settings to the superclass constructor.
 */
package zendalor.my_mod_id.item;

import net.minecraft.class_1792;

public class MyItem extends class_1792 {
  public MyItem(final class_1792.class_1793 settings) {
    super(settings);
  }
}
