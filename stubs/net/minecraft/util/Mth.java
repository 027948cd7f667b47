package net.minecraft.util;

/** Stand-in for the game's math helpers. */
public final class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
