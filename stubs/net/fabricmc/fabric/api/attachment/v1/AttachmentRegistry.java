/*
 * Each create call runs the configurator on a fresh builder, builds the type from whatever it set,
 * and keeps it by id in creation order; a second create with an id already used throws.
 */
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/** Stand-in for Fabric API's attachment registry: the attachment types by id. */
public final class AttachmentRegistry {
    private static final Map<Identifier, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> configurator) {
        Builder<A> builder = new Builder<>();
        configurator.accept(builder);
        AttachmentType<A> type = new AttachmentType<>(id, builder.initializer, builder.persistentCodec,
                builder.copyOnDeath, builder.syncCodec, builder.syncPredicate);
        if (TYPES.putIfAbsent(id, type) != null) throw new IllegalArgumentException(id + " is already registered");
        return type;
    }

    public static Collection<AttachmentType<?>> types() {
        return TYPES.values();
    }

    public static final class Builder<A> {
        private Supplier<A> initializer;
        private Codec<A> persistentCodec;
        private boolean copyOnDeath;
        private StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec;
        private AttachmentSyncPredicate syncPredicate;

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            this.persistentCodec = codec;
            return this;
        }

        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public Builder<A> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) {
            this.syncCodec = codec;
            this.syncPredicate = predicate;
            return this;
        }
    }
}
