/*
 * Drives the filter button and filter screen in an ExampleHost through text commands. open, click,
 * scroll, drag and release answer "taken" or "ignored", frame lists the drawn text, items and
 * widgets, and shot writes a PNG whose pixels the tests read. Before each test the player gets an
 * empty save plus 3 stone and 2 diamond, which the tests find in the first two hotbar slots. Slots
 * are 18 pixels apart, and each item is drawn one pixel inside its slot, so the grid's first item
 * is at 153,54.
 */
package filter.client;

import static filter.HostTest.send;
import static org.junit.jupiter.api.Assertions.*;

import exhost.ExampleHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The inventory button and the filter screen in the example host. The window is 480 x 270: the
 * survival panel's leftPos, topPos are 152, 52; the filter grid starts at 152, 53, the player's
 * rows at 152, 163, the hotbar at 152, 221 and the scrollbar's track at 319, 53.
 */
class ScreenTest {
    static ExampleHost host;

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost();
    }

    @BeforeEach
    void fresh() throws Exception {
        File empty = dir.resolve("fresh.json").toFile();
        java.nio.file.Files.writeString(empty.toPath(), "{\"attachments\":{},\"inventory\":[]}");
        // The host is shared, so each test loads this save to replace whatever the previous test
        // left.
        host.run("load " + empty);
        host.run("give stone 3");
        host.run("give diamond 2");
    }

    private BufferedImage shot(int x, int y) throws Exception {
        File f = dir.resolve("shot.png").toFile();
        host.run("shot " + f + " " + x + " " + y);
        return ImageIO.read(f);
    }

    private static int payloads() throws Exception {
        String filter = host.run("filter");
        // Reads the number between "payloads " and the next comma in the filter report.
        return Integer.parseInt(filter.substring(filter.indexOf("payloads ") + 9, filter.indexOf(',', filter.indexOf("payloads "))));
    }

    /** 135 entries; those the rows start with are items the host knows, so the grid draws them. */
    private static void fill() throws Exception {
        // Fills the filter to its cap of 135; in a nine-wide grid the entries 0, 9, 45 and 90
        // start rows 0, 1, 5 and 10.
        for (int i = 0; i < 135; i++) {
            send(host, true, switch (i) {
                case 0 -> "minecraft:stick";
                case 9 -> "minecraft:apple";
                case 45 -> "minecraft:bread";
                case 90 -> "minecraft:coal";
                default -> "test:item" + i;
            });
        }
    }

    private static String openFilterScreen() throws Exception {
        host.run("open survival");
        // The point 280,115 lies on the button placed at 278,113.
        host.run("click 280 115");
        return host.run("frame");
    }

    @Test
    void theButtonSitsOnBothInventoriesWithItsTooltipAndIcon() throws Exception {
        // The survival screen lists the button at 278,113 with its tooltip, and hovering at
        // 285,118 puts the tooltip into the frame.
        assertEquals("InventoryScreen\nwidget FilterIconButton at 278,113 tooltip \"Pickup filter\"", host.run("open survival"));
        assertTrue(host.run("frame 285 118").contains("Pickup filter"));
        BufferedImage image = shot(0, 0);
        assertEquals(0xFF373737, image.getRGB(279, 113));
        assertEquals(0xFFFFFFFF, image.getRGB(282, 114));
        assertEquals("CreativeModeInventoryScreen\nwidget FilterIconButton at 341,73 tooltip \"Pickup filter\"",
                host.run("open creative"));
    }

    @Test
    void theButtonOpensTheFilterScreenAndCloseReturns() throws Exception {
        send(host, true, "minecraft:apple");
        String frame = openFilterScreen();
        assertTrue(frame.contains("text 152,31 Pickup Filter"), frame);
        // The count shows the entries over the cap, here 1 of 135.
        assertTrue(frame.contains("text 152,42 1/135"), frame);
        assertTrue(frame.contains("text 152,152 Inventory"), frame);
        assertTrue(frame.contains("item 153,54 minecraft:apple"), frame);
        assertTrue(frame.contains("item 153,222 minecraft:stone") && frame.contains("item 171,222 minecraft:diamond"), frame);
        // 152 + 8 * 18 + 5 is 301 and 53 + 4 * 18 + 5 is 130, a point inside the slot at column 8
        // of row 4.
        assertEquals(0xFF8B8B8B, shot(0, 0).getRGB(152 + 8 * 18 + 5, 53 + 4 * 18 + 5), "the ninth slot of the fifth row");
        assertTrue(host.run("close").startsWith("InventoryScreen"));
    }

    @Test
    void clicksAddAndRemoveItems() throws Exception {
        openFilterScreen();
        int before = payloads();
        // 155,224 lies in the first hotbar slot at 152,221, which holds stone, and a click adds it
        // to the grid's first slot.
        host.run("click 155 224");
        assertTrue(host.run("frame").contains("item 153,54 minecraft:stone"));
        // The second click on stone is still consumed, so three clicks so far make only two
        // payloads.
        assertEquals("taken", host.run("click 155 224"));
        host.run("click 173 224");
        assertEquals(before + 2, payloads(), "a stone already in the filter is not sent again");
        assertTrue(host.run("frame").contains("item 171,54 minecraft:diamond"));

        // 155,56 is the grid's first slot, now stone; the click removes it and leaves only
        // diamond.
        host.run("click 155 56");
        assertTrue(host.run("filter").contains("client filter:items=FilterData[entries=[minecraft:diamond]]"));
        // 191 is the third column, empty in both the hotbar and the grid after the removal.
        assertEquals("ignored", host.run("click 191 224"), "an empty slot does nothing");
        assertEquals("ignored", host.run("click 191 56"), "an empty grid slot does nothing");
        // The three payloads are the stone add, the diamond add and the stone removal.
        assertEquals(before + 3, payloads());
    }

    @Test
    void aFullFilterSendsNothingAndSaysSoForTwoSeconds() throws Exception {
        fill();
        openFilterScreen();
        int before = payloads();
        // With 135 entries, clicking stone sends no payload and shows "Filter is full" instead.
        host.run("click 155 224");
        assertEquals(before, payloads());
        assertTrue(host.run("frame").contains("Filter is full"));
        // 2100 ms waits just past the message's two seconds.
        Thread.sleep(2100);
        assertFalse(host.run("frame").contains("Filter is full"));
    }

    @Test
    void wheelAndScrollbarMoveTheRows() throws Exception {
        fill();
        openFilterScreen();
        // A positive amount scrolls up, so at row 0 it is ignored.
        assertEquals("ignored", host.run("scroll 200 100 1"), "row 0 is the top");
        assertEquals("taken", host.run("scroll 200 100 -1"));
        assertTrue(host.run("frame").contains("item 153,54 minecraft:apple\n"));
        // 12 steps of 3 rows would pass 36 rows, but the top stops at row 10; with 15 rows that
        // leaves five rows showing.
        for (int i = 0; i < 12; i++) host.run("scroll 200 100 -3");
        assertTrue(host.run("frame").contains("item 153,54 minecraft:coal\n"), "row 10 is the last");

        // Clicking the track at y 98 centres the knob there, which makes row 5, starting with
        // bread, the top row.
        assertEquals("taken", host.run("click 321 98"));
        assertTrue(host.run("frame").contains("item 153,54 minecraft:bread\n"), "the knob's centre follows the pointer");
        // For top row 5 of 10 this gives 53 + 60 * 5 / 10 = 83; the pixels 2 below and 2 above
        // that line are checked.
        int knobY = 53 + 60 * 5 / 10;
        BufferedImage image = shot(0, 0);
        assertEquals(0xFFC6C6C6, image.getRGB(323, knobY + 2));
        assertEquals(0xFF000000, image.getRGB(323, knobY - 2));
        // Dragging the knob up to y 60, near the track's top, brings row 0 back, and the release
        // ends the drag.
        host.run("drag 321 60");
        host.run("release 321 60");
        assertTrue(host.run("frame").contains("item 153,54 minecraft:stick\n"));
        assertEquals("ignored", host.run("drag 321 120"), "the drag ended with the release");
    }
}
