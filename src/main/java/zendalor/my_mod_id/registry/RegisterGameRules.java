/*
 * Defines the category the mod's game rules are filed under and, through init, makes the JVM
 * initialize the two rule enums.
 */
package zendalor.my_mod_id.registry;

import zendalor.my_mod_id.MyMod;
import zendalor.my_mod_id.world.ModBooleanGameRules;
import zendalor.my_mod_id.world.ModIntegerGameRules;

import net.fabricmc.fabric.api.gamerule.v1.CustomGameRuleCategory;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class RegisterGameRules {
  /**
   * Keyed my_mod_id:my_mod_id, with its title built from the key gamerule.category.my_mod_id.
   */
  public static final CustomGameRuleCategory MY_MOD_GAMERULE_CATEGORY = new CustomGameRuleCategory(
    new class_2960(MyMod.MOD_ID, MyMod.MOD_ID), class_2561.method_43471("gamerule.category." + MyMod.MOD_ID)
  );

  private RegisterGameRules() {
  }

  // Loading the enums registers their game rules
  public static void init() {
    ModBooleanGameRules.values();
    ModIntegerGameRules.values();
  }
}
