package net.fabricmc.fabric.api.client.networking.v1;

import exhost.game.Link;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Stand-in for Fabric API's client networking: sends a payload over the example host's link. */
public final class ClientPlayNetworking {
    public static void send(CustomPacketPayload payload) {
        Link.sendToServer(payload);
    }
}
