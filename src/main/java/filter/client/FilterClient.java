/*
 * Adds a filter button to the survival and creative inventory screens on the client. Clicking it
 * opens FilterScreen, and the inventory screen is passed along to it. The button is placed from
 * the container's left and top offsets, read through the mixin accessor. This happens once right
 * after init and again before every frame is extracted.
 */
package filter.client;

import filter.client.mixin.AbstractContainerScreenAccessor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

public class FilterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof InventoryScreen) && !(screen instanceof CreativeModeInventoryScreen)) {
                return;
            }
            // Both accepted screen types pass this check; the pattern only binds the container
            // type that the accessor cast needs.
            if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
                return;
            }

            // Created at 0,0 and moved to its real place by the next call.
            FilterIconButton button = new FilterIconButton(
                    0,
                    0,
                    ignored -> client.gui.setScreen(new FilterScreen(Component.translatable("filter.screen.title"), screen))
            );

            updateButtonPosition(containerScreen, screen, button);
            Screens.getWidgets(screen).add(button);

            // Registered per screen instance, so each frame the button follows the current left
            // and top offsets rather than the ones from init.
            ScreenEvents.beforeExtract(screen).register((currentScreen, graphics, mouseX, mouseY, tickProgress) -> {
                if (currentScreen instanceof AbstractContainerScreen<?> currentContainer) {
                    updateButtonPosition(currentContainer, currentScreen, button);
                }
            });
        });
    }

    private static void updateButtonPosition(AbstractContainerScreen<?> containerScreen, Screen screen, FilterIconButton button) {
        AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) containerScreen;
        // In survival the button sits at a fixed spot inside the panel. In creative it sits 4 px
        // right of the panel: leftPos 100 and imageWidth 195 give x 299.
        if (screen instanceof InventoryScreen) {
            button.setX(accessor.filter$getLeftPos() + 126);
            button.setY(accessor.filter$getTopPos() + 61);
        } else {
            button.setX(accessor.filter$getLeftPos() + accessor.filter$getImageWidth() + 4);
            button.setY(accessor.filter$getTopPos() + 6);
        }
    }
}
