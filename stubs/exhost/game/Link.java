package exhost.game;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/**
 * The example host's connection between the server and the client of the one player, in one
 * process: every payload and every synced value goes through its codec as bytes.
 */
public final class Link {
    static ServerPlayer server;
    static Player client;
    static int payloads;
    static int syncs;

    public static void sendToServer(CustomPacketPayload payload) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                PayloadTypeRegistry.serverboundPlay().codec(payload.type().id());
        if (codec == null) throw new IllegalStateException("Payload type " + payload.type().id() + " is not registered");
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        payloads++;
        ServerPlayNetworking.receive(codec.decode(buffer), server);
    }

    public static <A> void syncToClient(ServerPlayer player, AttachmentType<A> type, A value) {
        if (player != server || client == null) return;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        type.syncCodec().encode(buffer, value);
        syncs++;
        client.setAttached(type, type.syncCodec().decode(buffer));
    }

    /** The server's inventory reaches the client, as the game's container sync does. */
    static void syncInventory() {
        for (int slot = 0; slot < Inventory.SIZE; slot++) {
            client.getInventory().setItem(slot, server.getInventory().getItem(slot));
        }
    }
}
