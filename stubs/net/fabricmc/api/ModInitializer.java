// Stand-in for Fabric Loader's net.fabricmc.api.ModInitializer, not a rebuild of it.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
