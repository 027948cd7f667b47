package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's font: 6 pixels a character. */
public class Font {
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
