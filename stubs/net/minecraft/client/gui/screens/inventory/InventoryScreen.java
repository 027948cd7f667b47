package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** Stand-in for the survival inventory screen: 176 x 166. */
public class InventoryScreen extends AbstractContainerScreen<Inventory> {
    public InventoryScreen(Inventory inventory) {
        super(inventory, Component.translatable("Inventory"), 176, 166);
    }
}
