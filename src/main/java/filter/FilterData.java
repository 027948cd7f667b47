/*
 * An immutable, ordered list of item ids capped at MAX_ENTRIES, with a disk codec and a network
 * codec. Every instance passes through the compact constructor, so nulls, duplicates and overflow
 * are removed whichever way data arrives. add and remove never modify an instance; they build a
 * new one.
 */
package filter;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record FilterData(List<Identifier> entries) {
    /**
     * 9 * 15 = 135 entries.
     */
    public static final int MAX_ENTRIES = 9 * 15;

    public static final FilterData EMPTY = new FilterData(List.of());

    /**
     * Decoded lists go through the constructor, so saved data is deduplicated and capped as well.
     */
    public static final Codec<FilterData> CODEC =
            Identifier.CODEC.listOf().xmap(FilterData::new, FilterData::entries);

    public static final StreamCodec<RegistryFriendlyByteBuf, FilterData> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public FilterData decode(RegistryFriendlyByteBuf buffer) {
                    // All encodedSize ids are read so the buffer ends up past this value, but only
                    // the first MAX_ENTRIES are kept: 200 encoded ids yield 135 entries.
                    int encodedSize = buffer.readVarInt();
                    int size = Math.min(encodedSize, MAX_ENTRIES);
                    List<Identifier> entries = new ArrayList<>(size);
                    for (int i = 0; i < encodedSize; i++) {
                        Identifier id = Identifier.STREAM_CODEC.decode(buffer);
                        if (i < MAX_ENTRIES) {
                            entries.add(id);
                        }
                    }
                    return new FilterData(entries);
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buffer, FilterData value) {
                    buffer.writeVarInt(value.entries.size());
                    for (Identifier id : value.entries) {
                        Identifier.STREAM_CODEC.encode(buffer, id);
                    }
                }
            };

    /**
     * Drops nulls and repeats, keeps first-seen order, and stops accepting after 135 unique ids.
     * For example, [a, b, a, null, c] becomes [a, b, c]. The stored list is an unmodifiable copy.
     */
    public FilterData {
        LinkedHashSet<Identifier> unique = new LinkedHashSet<>();
        for (Identifier id : entries) {
            if (id == null || unique.size() >= MAX_ENTRIES) {
                continue;
            }
            unique.add(id);
        }
        entries = List.copyOf(unique);
    }

    public boolean contains(Identifier id) {
        return entries.contains(id);
    }

    public FilterData add(Identifier id) {
        // Returns this unchanged when the id is null, already present, or the list is full, which
        // lets callers detect a no-op by equality.
        if (id == null || contains(id) || entries.size() >= MAX_ENTRIES) {
            return this;
        }

        List<Identifier> next = new ArrayList<>(entries);
        next.add(id);
        return new FilterData(next);
    }

    public FilterData remove(Identifier id) {
        if (id == null || !contains(id)) {
            return this;
        }

        List<Identifier> next = new ArrayList<>(entries);
        // Ids are unique, so removing the first match removes the only one.
        next.remove(id);
        return new FilterData(next);
    }
}
