package net.minecraft.server.level;

import exhost.game.Link;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for the server's player: an attachment set here reaches the clients its sync predicate
 * names, over the example host's link.
 */
public class ServerPlayer extends Player {
    @Override
    public <A> A setAttached(AttachmentType<A> type, A value) {
        A old = super.setAttached(type, value);
        if (type.syncCodec() != null && type.syncPredicate().test(this, this)) Link.syncToClient(this, type, value);
        return old;
    }

    /** After a death the new player takes the attachments marked copyOnDeath from the old one. */
    public void restoreFrom(ServerPlayer old) {
        for (AttachmentType<?> type : AttachmentRegistry.types()) {
            if (type.copyOnDeath()) copy(old, type);
        }
    }

    private <A> void copy(ServerPlayer old, AttachmentType<A> type) {
        A value = old.getAttached(type);
        if (value != null) setAttached(type, value);
    }
}
