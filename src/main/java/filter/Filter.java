/*
 * Sets up the server side: registers the per-player filter attachment and the serverbound action
 * payload. Each incoming payload adds or removes one item id in the sending player's FilterData,
 * and the result is stored back only when it differs.
 */
package filter;

import filter.network.FilterActionPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Filter implements ModInitializer {
    public static final String MOD_ID = "filter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The method body is empty, but calling it loads FilterAttachments, so its static FILTER
        // registration runs during initialization.
        FilterAttachments.init();
        PayloadTypeRegistry.serverboundPlay().register(FilterActionPayload.TYPE, FilterActionPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(FilterActionPayload.TYPE, (payload, context) -> {
            FilterData current = FilterAttachments.get(context.player());
            FilterData next = payload.add() ? current.add(payload.itemId()) : current.remove(payload.itemId());
            // add and remove return the same instance when nothing changes, so equal data skips
            // the setAttached write.
            if (!next.equals(current)) {
                context.player().setAttached(FilterAttachments.FILTER, next);
            }
        });

        // MAX_ENTRIES is 9 * 15 = 135.
        LOGGER.info("Filter initialized with {} per-player filter slots.", FilterData.MAX_ENTRIES);
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
