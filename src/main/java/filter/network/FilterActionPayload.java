/*
 * Network packet carrying one filter change as an add flag plus an item's registry id, with a
 * hand-written codec and a type key built from Filter.id.
 */
package filter.network;

import filter.Filter;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FilterActionPayload(boolean add, Identifier itemId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<FilterActionPayload> TYPE =
            new CustomPacketPayload.Type<>(Filter.id("filter_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, FilterActionPayload> CODEC =
            new StreamCodec<>() {
                @Override
                public FilterActionPayload decode(RegistryFriendlyByteBuf buffer) {
                    // Reads fields in the order encode writes them, boolean first and then the
                    // identifier; changing one side without the other misaligns the buffer.
                    return new FilterActionPayload(buffer.readBoolean(), Identifier.STREAM_CODEC.decode(buffer));
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buffer, FilterActionPayload payload) {
                    buffer.writeBoolean(payload.add());
                    Identifier.STREAM_CODEC.encode(buffer, payload.itemId());
                }
            };

    /**
     * Lets the networking layer route this payload by its shared TYPE key.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
