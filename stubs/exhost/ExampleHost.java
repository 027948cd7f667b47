package exhost;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * An example host that plays the game's part for the mod: it reads fabric.mod.json, applies the
 * mixin configs it names with the Mixin library, calls the main and then the client
 * entrypoints, and takes the player's input as lines on standard input.
 */
public final class ExampleHost {
    private final HostClassLoader loader;
    private final Object game;
    private final Method run;

    public ExampleHost() throws Exception {
        loader = new HostClassLoader(ExampleHost.class.getClassLoader());
        HostMixinService.loader = loader;
        JsonObject mod;
        try (InputStream in = loader.getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString()
                    : config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (HostClassLoader.transformer == null) throw new IllegalStateException("Mixin offered no transformer");

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        Class<?> gameClass = loader.loadClass("exhost.game.Game");
        game = gameClass.getConstructor(String.class, List.class, List.class).newInstance(mod.get("id").getAsString(),
                names(entrypoints, "main"), names(entrypoints, "client"));
        run = gameClass.getMethod("run", String.class);
    }

    private static List<String> names(JsonObject entrypoints, String kind) {
        List<String> names = new ArrayList<>();
        if (entrypoints.has(kind)) for (JsonElement e : entrypoints.getAsJsonArray(kind)) names.add(e.getAsString());
        return names;
    }

    /** Runs one input line in the game and returns its answer. */
    public String run(String line) throws Exception {
        try {
            return (String) run.invoke(game, line);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception cause ? cause : e;
        }
    }

    /** The loader of the game's and the mods' classes, for what the input lines do not reach. */
    public ClassLoader loader() {
        return loader;
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        System.out.println("ready, type help");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            if (line.trim().equals("quit")) break;
            try {
                System.out.println(host.run(line));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }
}
