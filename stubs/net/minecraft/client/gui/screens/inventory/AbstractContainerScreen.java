/*
 * init centres the panel; an Inventory menu is drawn as 18-pixel slot rows: the hotbar is lowest,
 * and slot 9 sits 58 pixels above it, at imageHeight - 24 - 58.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's container screen: a panel of imageWidth x imageHeight centred in the window. */
public abstract class AbstractContainerScreen<T> extends Screen {
    protected final T menu;
    protected int imageWidth;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;

    protected AbstractContainerScreen(T menu, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        graphics.text(font, title, leftPos + 8, topPos + 6, 0xFF404040, false);
        if (menu instanceof Inventory inventory) {
            for (int slot = 0; slot < Inventory.SIZE; slot++) {
                int x = leftPos + 8 + (slot % 9) * 18;
                int y = topPos + imageHeight - 24 - (slot < 9 ? 0 : (4 - slot / 9) * 18 + 4);
                graphics.fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
                ItemStack stack = inventory.getItem(slot);
                if (!stack.isEmpty()) {
                    graphics.item(stack, x, y);
                    graphics.itemDecorations(font, stack, x, y);
                }
            }
        }
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }
}
