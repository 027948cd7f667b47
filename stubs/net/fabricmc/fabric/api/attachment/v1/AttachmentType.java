package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/** Stand-in for Fabric API's attachment type: how a value attached to an entity is kept. */
public record AttachmentType<A>(Identifier identifier, Supplier<A> initializer, Codec<A> persistentCodec,
        boolean copyOnDeath, StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec,
        AttachmentSyncPredicate syncPredicate) {
}
