package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Stand-in for Fabric API's sync predicate: whether a player's client receives a target's value. */
public interface AttachmentSyncPredicate {
    boolean test(Entity target, ServerPlayer player);

    static AttachmentSyncPredicate targetOnly() {
        return (target, player) -> target == player;
    }
}
