/*
 * Registers the mod's boolean game rules as soon as the enum class initializes, one per constant,
 * under the category from RegisterGameRules. Each constant keeps the key returned by registration,
 * along with its description and a lowercase id.
 */
package zendalor.my_mod_id.world;

import com.google.common.base.CaseFormat;

import zendalor.my_mod_id.registry.RegisterGameRules;

import java.util.Locale;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.minecraft.class_1928;

public enum ModBooleanGameRules {
  // Boolean Gamerules
  MY_MOD_MY_BOOLEAN_GAMERULE(GameRuleFactory.createBooleanRule(true), "A boolean gamerule for my mod");

  private final String id = this.toString().toLowerCase(Locale.ROOT);
  private final String description;
  private final class_1928.class_4313<class_1928.class_4310> key;

  ModBooleanGameRules(final class_1928.class_4314<class_1928.class_4310> type, final String description) {
    this.description = description;
    // The registered name is the constant name in lower camel case, so MY_MOD_MY_BOOLEAN_GAMERULE
    // registers as myModMyBooleanGamerule, while id stays my_mod_my_boolean_gamerule.
    this.key = GameRuleRegistry.register(CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, this.toString()), RegisterGameRules.MY_MOD_GAMERULE_CATEGORY, type);
  }

  public String getId() {
    return this.id;
  }

  public String getDescription() {
    return this.description;
  }

  public class_1928.class_4313<class_1928.class_4310> getKey() {
    return this.key;
  }
}
