package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's font: 6 pixels a character, 9 a line. */
public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
