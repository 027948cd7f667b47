package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's registry: values by identifier and the identifier of each value. */
public final class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new LinkedHashMap<>();

    public T register(Identifier id, T value) {
        byId.put(id, value);
        keys.put(value, id);
        return value;
    }

    /** The value's identifier, or null when it is not registered. */
    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public T getValue(Identifier id) {
        return byId.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
