/*
 * Stops a player from picking up a dropped item whose registry id is in that player's filter set,
 * by cancelling the item entity's touch handling before it runs.
 */
package filter.mixin;

import filter.FilterAttachments;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {
    /**
     * Injected at the head so cancelling skips the entire pickup for this player.
     */
    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void filter$blockFilteredPickup(Player player, CallbackInfo ci) {
        ItemStack stack = ((ItemEntity) (Object) this).getItem();
        // Empty stacks skip the id lookup and proceed normally.
        if (stack.isEmpty()) {
            return;
        }

        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (FilterAttachments.get(player).contains(itemId)) {
            ci.cancel();
        }
    }
}
