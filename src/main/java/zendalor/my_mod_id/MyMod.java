/*
 * Fabric's mod entry point: onInitialize runs the static init helpers in one fixed order, blocks
 * first and game rules last, then logs "Initialized". MOD_ID is the namespace those helpers put in
 * their identifiers, and loggerInfo lets other classes write through the single logger named after
 * it.
 */
package zendalor.my_mod_id;

import zendalor.my_mod_id.registry.RegisterBlockEntityTypes;
import zendalor.my_mod_id.registry.RegisterBlocks;
import zendalor.my_mod_id.registry.RegisterGameRules;
import zendalor.my_mod_id.registry.RegisterItemGroups;
import zendalor.my_mod_id.registry.RegisterItems;
import zendalor.my_mod_id.registry.RegisterMobEntityTypes;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyMod implements ModInitializer {
  public static final String MOD_ID = "my_mod_id";
  private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  @Override
  public void onInitialize() {
    RegisterBlocks.init();
    RegisterItems.init();
    RegisterMobEntityTypes.init();
    RegisterBlockEntityTypes.init();
    RegisterItemGroups.init();
    RegisterGameRules.init();
    loggerInfo("Initialized");
  }

  public static void loggerInfo(final String message) {
    LOGGER.info(message);
  }
}
