/*
 * Declares the entity attachment that holds each player's FilterData, and a read helper that falls
 * back to the empty filter.
 */
package filter;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.entity.Entity;

public final class FilterAttachments {
    /**
     * Fresh attachments start as EMPTY. The data is saved through FilterData.CODEC, kept across
     * death, and synced with STREAM_CODEC only to the entity it is attached to.
     */
    public static final AttachmentType<FilterData> FILTER = AttachmentRegistry.create(
            Filter.id("items"),
            builder -> builder
                    .initializer(() -> FilterData.EMPTY)
                    .persistent(FilterData.CODEC)
                    .copyOnDeath()
                    .syncWith(FilterData.STREAM_CODEC, AttachmentSyncPredicate.targetOnly())
    );

    private FilterAttachments() {}

    public static void init() {
    }

    public static FilterData get(Entity entity) {
        // Returns EMPTY without storing anything when no value is attached.
        return entity.getAttachedOrElse(FILTER, FilterData.EMPTY);
    }
}
