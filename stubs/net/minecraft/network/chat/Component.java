package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's text component: a translation key with arguments, read through the
 * loaded language files (en_us), or the key itself when no file has it.
 */
public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return new Component("", new Object[0]);
    }

    public static void addTranslations(Map<String, String> translations) {
        LANGUAGE.putAll(translations);
    }

    public String getString() {
        String format = LANGUAGE.getOrDefault(key, key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return args.length == 0 ? format : String.format(format, values);
    }

    @Override
    public String toString() {
        return getString();
    }
}
