/*
 * Checks FilterData's list rules and both of its codecs, plus the byte layout of
 * FilterActionPayload. As the tests show, add and remove return the same instance when nothing
 * changes and a new one otherwise, leaving the original as it was. The list keeps first-seen
 * order, drops duplicates and null, and holds at most MAX_ENTRIES, 135.
 */
package filter;

import static org.junit.jupiter.api.Assertions.*;

import filter.network.FilterActionPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class FilterDataTest {
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("minecraft", path);
    }

    @Test
    void keepsOrderDropsDuplicatesAndCapsAt135() {
        // The second "b" is dropped, and the first keeps its place ahead of "a".
        FilterData data = new FilterData(List.of(id("b"), id("a"), id("b")));
        assertEquals(List.of(id("b"), id("a")), data.entries());
        // Adding an id already present, removing an absent one or adding null all return the very
        // same instance.
        assertSame(data, data.add(id("a")));
        assertSame(data, data.remove(id("c")));
        assertSame(data, data.add(null));
        // data itself still holds [b, a], which is why the next add gives [b, a, c].
        assertEquals(List.of(id("a")), data.remove(id("b")).entries());
        assertEquals(List.of(id("b"), id("a"), id("c")), data.add(id("c")).entries());

        List<Identifier> many = new ArrayList<>();
        for (int i = 0; i < 140; i++) many.add(id("i" + i));
        // 140 ids are cut to the first 135, so the last one kept is i134 at index 134.
        FilterData full = new FilterData(many);
        assertEquals(FilterData.MAX_ENTRIES, full.entries().size());
        assertEquals(id("i134"), full.entries().get(134));
        // A full list ignores a new id.
        assertSame(full, full.add(id("new")));
    }

    @Test
    void streamCodecReadsEveryDeclaredIdPastTheCap() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // A frame written by hand: the count 140, then 140 ids, then a true flag after the list.
        buffer.writeVarInt(140);
        for (int i = 0; i < 140; i++) Identifier.STREAM_CODEC.encode(buffer, id("i" + i));
        buffer.writeBoolean(true);
        // The decoder must read all 140 declared ids, even though it keeps only 135, so that the
        // boolean read next is the flag and not part of an id.
        FilterData data = FilterData.STREAM_CODEC.decode(buffer);
        assertEquals(135, data.entries().size());
        assertTrue(buffer.readBoolean(), "the next value starts right after the list");
        assertEquals(0, buffer.readableBytes());

        RegistryFriendlyByteBuf again = new RegistryFriendlyByteBuf();
        // Round trips through the stream codec and through CODEC must each give an equal instance.
        FilterData.STREAM_CODEC.encode(again, data);
        assertEquals(data, FilterData.STREAM_CODEC.decode(again));
        assertEquals(data, FilterData.CODEC.decode(FilterData.CODEC.encode(data)));
    }

    @Test
    void payloadCodecWritesTheFlagThenTheId() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // The payload's layout is the boolean first, then the id as a UTF string "namespace:path".
        FilterActionPayload.CODEC.encode(buffer, new FilterActionPayload(false, id("stone")));
        assertFalse(buffer.readBoolean());
        assertEquals("minecraft:stone", buffer.readUtf());

        buffer.writeBoolean(true);
        buffer.writeUtf("filter:x");
        assertEquals(new FilterActionPayload(true, Identifier.fromNamespaceAndPath("filter", "x")),
                FilterActionPayload.CODEC.decode(buffer));
    }
}
