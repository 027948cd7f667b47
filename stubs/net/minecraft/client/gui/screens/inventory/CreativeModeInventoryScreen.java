package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** Stand-in for the creative inventory screen: 195 x 136. */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<Inventory> {
    public CreativeModeInventoryScreen(Inventory inventory) {
        super(inventory, Component.translatable("Creative"), 195, 136);
    }
}
