package net.minecraft.world.item;

/** Stand-in for the game's item: a kind of thing a stack holds, named by the item registry. */
public class Item {
    public static final int MAX_STACK_SIZE = 64;
}
