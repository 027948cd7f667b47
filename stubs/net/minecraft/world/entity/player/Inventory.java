package net.minecraft.world.entity.player;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the player's inventory: slots 0-8 are the hotbar, 9-35 the three main rows. */
public class Inventory {
    public static final int SIZE = 36;
    private final ItemStack[] items = new ItemStack[SIZE];

    public Inventory() {
        java.util.Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < SIZE ? items[slot] : ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /**
     * Puts as much of the stack as fits: first onto stacks of the same item, then into empty slots.
     * The stack's count shrinks by what was taken; true when any of it was.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        Item item = stack.getItem();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < SIZE && !stack.isEmpty(); i++) {
                ItemStack slot = items[i];
                if (pass == 0 ? (!slot.isEmpty() && slot.getItem() == item) : slot.isEmpty()) {
                    if (slot.isEmpty()) items[i] = slot = new ItemStack(item, 0);
                    int moved = Math.min(stack.getCount(), Item.MAX_STACK_SIZE - slot.getCount());
                    slot.setCount(slot.getCount() + moved);
                    stack.setCount(stack.getCount() - moved);
                }
            }
        }
        return stack.getCount() < before;
    }
}
