// Stand-in for Fabric Loader's net.fabricmc.api.EnvType, not a rebuild of it.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
