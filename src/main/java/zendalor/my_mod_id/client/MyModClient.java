/*
 * Client entry point that registers the entity renderers first, then sets up the live texture swap
 * client, and finally logs that client setup has finished.
 */
package zendalor.my_mod_id.client;

import zendalor.my_mod_id.MyMod;
import zendalor.my_mod_id.client.livetextureswap.LiveTextureSwapClient;
import zendalor.my_mod_id.client.registry.ModEntityRenderers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MyModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ModEntityRenderers.init();
		LiveTextureSwapClient.init();
		MyMod.loggerInfo("Initialized client");
	}
}
