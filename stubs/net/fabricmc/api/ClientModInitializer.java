package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint type: the example host calls it after the main ones. */
public interface ClientModInitializer {
    void onInitializeClient();
}
