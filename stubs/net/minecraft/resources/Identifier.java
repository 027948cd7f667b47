package net.minecraft.resources;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/** Stand-in for the game's identifier: a namespace and a path, written "namespace:path". */
public record Identifier(String namespace, String path) {
    public static final Codec<Identifier> CODEC = Codec.STRING.xmap(Identifier::parse, Identifier::toString);

    public static final StreamCodec<RegistryFriendlyByteBuf, Identifier> STREAM_CODEC = new StreamCodec<>() {
        public Identifier decode(RegistryFriendlyByteBuf buffer) { return parse(buffer.readUtf()); }
        public void encode(RegistryFriendlyByteBuf buffer, Identifier id) { buffer.writeUtf(id.toString()); }
    };

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** "stone" is read as "minecraft:stone". */
    public static Identifier parse(String s) {
        // Nothing is validated here; the game's parse throws on characters an identifier may not
        // contain, such as spaces.
        int colon = s.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", s) : new Identifier(s.substring(0, colon), s.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
