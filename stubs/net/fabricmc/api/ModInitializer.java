package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entrypoint type: the example host calls it once at start. */
public interface ModInitializer {
    void onInitialize();
}
