// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer, not a rebuild of it.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
