/*
 * Runs the mod's server-side jobs in one ExampleHost that all the tests of the class share,
 * started once with its standard error captured into startLog. send plays the client by reflection
 * through the host's class loader: it builds a FilterActionPayload and hands it to
 * ClientPlayNetworking.send. The host's "filter" command then reports the server and client
 * entries. Tests that need a known state first load an empty save through fresh(), since the host
 * keeps its state between tests.
 */
package filter;

import static org.junit.jupiter.api.Assertions.*;

import exhost.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's server-side jobs, in the example host (one per JVM: surefire forks each class). */
public class HostTest {
    /**
     * Shared by every test, so state left by one test carries into the next unless fresh() resets
     * it.
     */
    static ExampleHost host;
    static String startLog;

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is swapped only while the host starts, and finally restores it even if
        // the constructor throws.
        System.setErr(new PrintStream(log, true));
        try {
            host = new ExampleHost();
        } finally {
            System.setErr(err);
        }
        startLog = log.toString();
    }

    /** Sends a filter action from the client as FilterScreen does. */
    public static void send(ExampleHost host, boolean add, String id) throws Exception {
        // The classes come from the host's loader and not from this test's classpath, since a
        // class loaded by two loaders gives two distinct types and the host would not accept the
        // other one.
        ClassLoader l = host.loader();
        Class<?> identifier = l.loadClass("net.minecraft.resources.Identifier");
        Object payload = l.loadClass("filter.network.FilterActionPayload").getConstructor(boolean.class, identifier)
                .newInstance(add, identifier.getMethod("parse", String.class).invoke(null, id));
        l.loadClass("net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking")
                .getMethod("send", l.loadClass("net.minecraft.network.protocol.common.custom.CustomPacketPayload"))
                .invoke(null, payload);
    }

    private static String entries(String... ids) {
        // Builds the text the host prints for the attachment; entries("a:x", "a:y") gives
        // "filter:items=FilterData[entries=[a:x, a:y]]".
        return "filter:items=FilterData[entries=[" + String.join(", ", ids) + "]]";
    }

    private void fresh() throws Exception {
        Path empty = dir.resolve("fresh.json");
        // An empty attachment map and inventory, so the player starts with no filter.
        Files.writeString(empty, "{\"attachments\":{},\"inventory\":[]}");
        host.run("load " + empty);
    }

    @Test
    void theHostStartsTheMod() throws Exception {
        // The start log has to report the slot count, 135.
        assertTrue(startLog.contains("Filter initialized with 135 per-player filter slots."), startLog);
        String registered = host.run("registered filter:filter_action");
        assertTrue(registered.contains("attachment filter:items"), registered);
        assertTrue(registered.contains("payload filter:filter_action registered, received"), registered);
        assertTrue(registered.contains("screen listeners 1"), registered);
    }

    @Test
    void filterActionsReachTheServerAndSyncToTheClient() throws Exception {
        fresh();
        // Two adds reach the server and come back to the client in the same order.
        send(host, true, "minecraft:stone");
        send(host, true, "minecraft:dirt");
        String filter = host.run("filter");
        assertTrue(filter.contains("server " + entries("minecraft:stone", "minecraft:dirt")), filter);
        assertTrue(filter.contains("client " + entries("minecraft:stone", "minecraft:dirt")), filter);

        // Keeps the report from "syncs" on; substring(6) skips "syncs " and parseInt needs the
        // count to run to the end of the text.
        String syncs = filter.substring(filter.indexOf("syncs"));
        send(host, true, "minecraft:stone");
        send(host, false, "minecraft:apple");
        for (int i = 0; i < 140; i++) send(host, true, "test:item" + i);
        filter = host.run("filter");
        // Of the 142 sends, the repeated stone and the absent apple change nothing, and only 133
        // of the 140 new items fit beside stone and dirt, so exactly 133 more syncs go out.
        assertTrue(filter.contains("syncs " + (Integer.parseInt(syncs.substring(6)) + 133)), filter);
        assertFalse(filter.contains("test:item133"), "the add at 135 entries changes nothing");

        send(host, false, "minecraft:stone");
        // Removing stone frees its slot, and the remaining entries move up in their order.
        assertTrue(host.run("filter").contains("client filter:items=FilterData[entries=[minecraft:dirt, test:item0,"));
    }

    @Test
    void filteredItemsStayOnTheGround() throws Exception {
        fresh();
        send(host, true, "minecraft:apple");
        // With apple filtered, 3 apples stay on the ground and the inventory stays empty.
        assertEquals("not picked up", host.run("touch apple 3"));
        assertEquals("", host.run("inventory"));
        assertEquals("picked up 2", host.run("touch bread 2"));
        send(host, false, "minecraft:apple");
        // Once apple leaves the filter, apples are picked up again and go to the next free slot.
        assertEquals("picked up 3", host.run("touch apple 3"));
        assertEquals("0: minecraft:bread x2\n1: minecraft:apple x3", host.run("inventory"));
        // A stack of zero items is not picked up.
        assertEquals("not picked up", host.run("touch apple 0"));
    }

    @Test
    void theFilterSurvivesSavingLoadingAndDeath() throws Exception {
        fresh();
        send(host, true, "minecraft:coal");
        send(host, true, "minecraft:flint");
        Path save = dir.resolve("player.json");
        // Save with coal and flint, remove coal, then load: the saved filter comes back.
        host.run("save " + save);
        send(host, false, "minecraft:coal");
        host.run("load " + save);
        assertTrue(host.run("filter").contains("client " + entries("minecraft:coal", "minecraft:flint")));
        // The filter survives death on both the server and the client.
        host.run("die");
        String filter = host.run("filter");
        assertTrue(filter.contains("server " + entries("minecraft:coal", "minecraft:flint")), filter);
        assertTrue(filter.contains("client " + entries("minecraft:coal", "minecraft:flint")), filter);

        // A save written by hand with a duplicate a:x and 140 more ids; loading keeps a:x once and
        // then a:i0 up to a:i133, 135 entries in all.
        StringBuilder ids = new StringBuilder("\"a:x\",\"a:x\"");
        for (int i = 0; i < 140; i++) ids.append(",\"a:i").append(i).append('"');
        Files.writeString(save, "{\"attachments\":{\"filter:items\":[" + ids + "]},\"inventory\":[]}");
        host.run("load " + save);
        filter = host.run("filter");
        assertTrue(filter.contains("[a:x, a:i0, a:i1,"), filter);
        assertTrue(filter.contains("a:i133]]") && !filter.contains("a:i134"), filter);
    }
}
