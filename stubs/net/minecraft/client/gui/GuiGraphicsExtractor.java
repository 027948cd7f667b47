package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the game's renderer: draws fills, lines and text into an image; an item is a
 * coloured square with its name's first letter. One tooltip a frame is drawn last by finish; the
 * texts and items drawn are logged for the host.
 */
public class GuiGraphicsExtractor {
    private final BufferedImage image;
    private final Graphics2D g;
    private final java.util.List<String> drawn = new java.util.ArrayList<>();
    private String tooltip;
    private int tooltipX;
    private int tooltipY;

    public GuiGraphicsExtractor(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void horizontalLine(int x1, int x2, int y, int color) {
        fill(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void verticalLine(int x, int y1, int y2, int color) {
        fill(x, Math.min(y1, y2), x + 1, Math.max(y1, y2) + 1, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        g.setColor(new Color(color, true));
        g.drawString(text.getString(), x, y + 7);
        drawn.add("text " + x + "," + y + " " + text.getString());
    }

    public void item(ItemStack stack, int x, int y) {
        String name = BuiltInRegistries.ITEM.getKey(stack.getItem()).path();
        drawn.add("item " + x + "," + y + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        fill(x, y, x + 16, y + 16, 0xFF000000 | (name.hashCode() & 0x7F7F7F) | 0x404040);
        g.setColor(Color.WHITE);
        g.drawString(name.substring(0, 1).toUpperCase(), x + 5, y + 12);
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) {
            g.setColor(Color.WHITE);
            g.drawString(String.valueOf(stack.getCount()), x + 17 - 6 * String.valueOf(stack.getCount()).length(), y + 16);
        }
    }

    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        setTooltipForNextFrame(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), x, y);
    }

    public void setTooltipForNextFrame(String text, int x, int y) {
        tooltip = text;
        tooltipX = x;
        tooltipY = y;
    }

    /** The host ends each frame with this. */
    public void finish() {
        if (tooltip != null) {
            fill(tooltipX + 8, tooltipY - 14, tooltipX + 12 + 6 * tooltip.length(), tooltipY - 2, 0xF0100010);
            text(null, Component.translatable(tooltip), tooltipX + 10, tooltipY - 13, 0xFFFFFFFF, false);
        }
        g.dispose();
    }

    public BufferedImage image() {
        return image;
    }

    /** What the frame drew: "text x,y string" and "item x,y id" lines, in order. */
    public java.util.List<String> drawn() {
        return drawn;
    }
}
