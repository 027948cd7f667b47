/*
 * Mixin-generated getters expose a container screen's private left and top offsets and image
 * width, for placing things relative to that screen.
 */
package filter.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("leftPos")
    int filter$getLeftPos();

    @Accessor("topPos")
    int filter$getTopPos();

    @Accessor("imageWidth")
    int filter$getImageWidth();
}
