package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the game client: its window size, font, screen holder and the local player. */
public class Minecraft {
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final int width;
    public final int height;
    public Player player;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
