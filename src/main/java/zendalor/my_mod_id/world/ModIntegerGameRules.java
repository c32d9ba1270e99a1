/*
 * Registers the mod's integer game rules under the RegisterGameRules category during enum class
 * initialization; the one shown defaults to 0. Each constant keeps the returned key, a description
 * and a lowercase id.
 */
package zendalor.my_mod_id.world;

import com.google.common.base.CaseFormat;

import zendalor.my_mod_id.registry.RegisterGameRules;

import java.util.Locale;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.minecraft.class_1928;

@SuppressWarnings("unused")
public enum ModIntegerGameRules {
  // Integer Gamerules
  MY_MOD_MY_INTEGER_GAMERULE(GameRuleFactory.createIntRule(0), "An integer gamerule for my mod");

  private final String id = this.toString().toLowerCase(Locale.ROOT);
  private final String description;
  private final class_1928.class_4313<class_1928.class_4312> key;

  ModIntegerGameRules(final class_1928.class_4314<class_1928.class_4312> type, final String description) {
    this.description = description;
    // Guava's CaseFormat turns MY_MOD_MY_INTEGER_GAMERULE into myModMyIntegerGamerule for the
    // registered name, while id stays my_mod_my_integer_gamerule.
    this.key = GameRuleRegistry.register(CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, this.toString()), RegisterGameRules.MY_MOD_GAMERULE_CATEGORY, type);
  }

  public String getId() {
    return this.id;
  }

  public String getDescription() {
    return this.description;
  }

  public class_1928.class_4313<class_1928.class_4312> getKey() {
    return this.key;
  }
}
