/*
 * Drives the context menus of blocks and elements through Menus.choose and checks the resulting
 * chain and layout, as well as the id mappings of ElementFactory and BlockFactory. chain collects
 * the blocks by following getNextBlock from the source, and other test classes use it too. An
 * appended block goes directly after the source, so the chain reads in the reverse of the append
 * order, and each block sits a fixed gap to the right of its predecessor.
 */
package filter.options;

import static filter.Menus.choose;
import static org.junit.jupiter.api.Assertions.*;

import filter.elements.*;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

public class OptionsTest {

    /**
     * Starts with the source itself at index 0 and stops at the first null next block, so the
     * chain must end.
     */
    public static List<LTIBlock> chain(SourceBlock s) {
        List<LTIBlock> blocks = new ArrayList<>();
        for (LTIBlock b = s; b != null; b = b.getNextBlock()) blocks.add(b);
        return blocks;
    }

    @Test
    void appendEachBlockKindLaysOutLeftToRight() {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        String[] kinds = {"Measure block", "(PI Block)", "(T Block)", "(L Block)", "(I Block)", "(- Block)"};
        // Each append lands directly after the source and pushes the earlier blocks to the right.
        for (String kind : kinds) choose(source.getOptions(), "append", "Blocks", kind);

        List<LTIBlock> blocks = chain(source);
        // The reverse of the append order, with the source first.
        assertEquals(List.of(SourceBlock.class, LineBlock.class, IBlock.class, LBlock.class, TBlock.class,
                PIBlock.class, MeasureBlock.class), blocks.stream().map(Object::getClass).toList());
        for (int i = 1; i < blocks.size(); i++) {
            // Each block links back to its predecessor, and its x is the predecessor's right edge
            // plus BLOCK_DISTANCE_PX.
            assertSame(blocks.get(i - 1), blocks.get(i).getPrevious());
            assertEquals(blocks.get(i - 1).getBounds().x + blocks.get(i - 1).getBounds().width
                    + LTIBlock.BLOCK_DISTANCE_PX, blocks.get(i).getBounds().x);
        }
    }

    @Test
    void replaceAndRemoveBlocks() {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        choose(source.getOptions(), "append", "Blocks", "(L Block)");
        choose(source.getOptions(), "append", "Blocks", "(- Block)");
        // The line block was appended last, so it sits right after the source, ahead of the L
        // block.
        LTIBlock line = source.getNextBlock();

        // Replacing keeps the position: the PI block takes the line block's place.
        choose(line.getOptions(), "replace", "Blocks", "(PI Block)");
        assertEquals(List.of(SourceBlock.class, PIBlock.class, LBlock.class),
                chain(source).stream().map(Object::getClass).toList());

        choose(source.getNextBlock().getOptions(), "remove");
        assertEquals(List.of(SourceBlock.class, LBlock.class), chain(source).stream().map(Object::getClass).toList());
        // After the removal the L block moves up to 2 pixels past the source's right edge.
        assertEquals(source.getBounds().x + source.getBounds().width + 2, source.getNextBlock().getBounds().x);

        // the last block is replaced and removed as well
        choose(source.getNextBlock().getOptions(), "replace", "Blocks", "Messblock");
        // The replace menu labels the measure block 'Messblock', while append uses 'Measure
        // block'.
        assertInstanceOf(MeasureBlock.class, source.getNextBlock());
        choose(source.getNextBlock().getOptions(), "remove");
        // Removing the only block after the source leaves the source without a next block.
        assertFalse(source.hasNext());
    }

    @Test
    void replaceAddAndRemoveElements() {
        LineBlock block = new LineBlock(new Capacity(1e-6), new Point(0, 0));
        // Pairs of menu label and expected symbol. Each replaces the block's single element in
        // turn, and the last pair leaves a capacitor again.
        String[][] kinds = {{"Inductor", "L"}, {"Resistor", "R"}, {"Wire", "Wire"}, {"Open connection", "x"},
                {"Varistor", "Varistor"}, {"Capacitor", "C"}};
        for (String[] kind : kinds) {
            choose(block.getElementsFromLeftToRight()[0].getOptions(), "Replace", kind[0]);
            assertEquals(kind[1], block.getElementsFromLeftToRight()[0].getSymbol());
        }
        int width = block.getBounds().width;
        // A new serial circuit starts with two elements, which makes the block wider.
        choose(block.getElementsFromLeftToRight()[0].getOptions(), "Replace", "Serial circuit");
        SerialElement serial = (SerialElement) block.getElementsFromLeftToRight()[0];
        assertEquals(2, serial.getElements().length);
        assertTrue(block.getBounds().width > width, "the block grows with its circuit");

        // Add appends at the end, at index 2.
        choose(serial.getOptions(), "Add", "Capacitor");
        assertEquals(3, serial.getElements().length);
        assertInstanceOf(Capacity.class, serial.getElements()[2]);

        // Each remove takes the current first element, so the second one leaves only the added
        // capacitor.
        choose(serial.getElements()[0].getOptions(), "remove");
        assertEquals(2, serial.getElements().length);
        choose(serial.getElements()[0].getOptions(), "remove");
        // one element left: it takes the circuit's place in the block
        assertInstanceOf(Capacity.class, block.getElementsFromLeftToRight()[0]);

        choose(block.getElementsFromLeftToRight()[0].getOptions(), "Replace", "Parallel circuit");
        ParallelElement parallel = (ParallelElement) block.getElementsFromLeftToRight()[0];
        // The open connection goes in at index 2, after the circuit's two default elements, as a
        // NoWire.
        choose(parallel.getOptions(), "add", "Open connection");
        assertInstanceOf(NoWire.class, parallel.getElements()[2]);
    }

    @Test
    void factoriesMapIdsBothWays() {
        // Every element id from 1 to 8 maps to an element and back to the same id.
        for (int id = 1; id <= 8; id++) {
            assertEquals(id, ElementFactory.getIDForElement(ElementFactory.getWantedElement(id)));
        }
        // The two-argument form sets the starting value: 4.7e3 for id 3.
        assertEquals(4.7e3, ElementFactory.getWantedElement(3, 4.7e3).getValue());
        for (int id = 1; id <= 6; id++) {
            // getBlock covers ids 1 to 6; a source block maps to id 7.
            assertEquals(id, BlockFactory.getIDForBlock(BlockFactory.getBlock(id)));
        }
        assertEquals(7, BlockFactory.getIDForBlock(new SourceBlock(new Point(0, 0))));
        // The ids 9 and 0 are unknown and throw NoSuchElementException.
        assertThrows(NoSuchElementException.class, () -> BlockFactory.getBlock(9));
        assertThrows(NoSuchElementException.class,
                () -> BlockFactory.getBlockAndInsertElementsFromLeftToRight(0, new LTIElement[0]));
        assertThrows(NoSuchElementException.class, () -> ElementFactory.getWantedElement(0));

        // file order is getElementsFromLeftToRight's, not the constructors' order
        LTIElement a = new Resistance(1), b = new Resistance(2), c = new Resistance(3);
        // Block id 1 built from three elements must return all three, in array order.
        assertArrayEquals(new LTIElement[] {a, b, c},
                BlockFactory.getBlockAndInsertElementsFromLeftToRight(1, new LTIElement[] {a, b, c})
                        .getElementsFromLeftToRight());
        // New elements for block id 2, so no element is shared with the first block.
        a = new Resistance(1); b = new Resistance(2); c = new Resistance(3);
        assertArrayEquals(new LTIElement[] {a, b, c},
                BlockFactory.getBlockAndInsertElementsFromLeftToRight(2, new LTIElement[] {a, b, c})
                        .getElementsFromLeftToRight());
    }
}
