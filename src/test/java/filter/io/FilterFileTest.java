/*
 * Round-trips filter chains through FilterFileWriter and FilterFileReader, with the file dialogs
 * overridden to return prepared files. xml joins each block's class name and XML along the chain,
 * so two chains match only when their block kinds, elements and values agree in order. The other
 * tests cover a closed overwrite question, a write that fails, and a file that is not a chain,
 * each checked through the messages Dialogs records.
 */
package filter.io;

import static filter.Menus.choose;
import static org.junit.jupiter.api.Assertions.*;

import filter.Dialogs;
import filter.elements.*;
import filter.options.OptionsTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilterFileTest {
    @TempDir
    Path dir;

    private static String xml(SourceBlock s) {
        StringBuilder sb = new StringBuilder();
        for (LTIBlock b : OptionsTest.chain(s)) sb.append(b.getClass().getSimpleName()).append(b.getXMLString());
        return sb.toString();
    }

    /**
     * The reader takes its file from the overridden dialog. getSourceBlock returns null when
     * reading failed, as the last test checks.
     */
    private static SourceBlock read(File f) {
        FilterFileReader reader = new FilterFileReader() {
            public File getOpenDialogFile() { return f; }
        };
        reader.openReadDataDialog();
        return reader.getSourceBlock();
    }

    @Test
    void aSavedChainOpensWithTheSameBlocksElementsAndValues() {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        source.getRi().setValue(50);
        // Each append inserts right after the source, so the chain ends up in the reverse of this
        // list.
        for (String kind : new String[] {"Measure block", "(PI Block)", "(T Block)", "(L Block)", "(I Block)", "(- Block)"})
            choose(source.getOptions(), "append", "Blocks", kind);
        // The line block, appended last, is therefore the first block after the source.
        LTIBlock line = source.getNextBlock();
        // Its single element becomes a parallel circuit, which then gains a serial circuit and an
        // open connection.
        choose(line.getElementsFromLeftToRight()[0].getOptions(), "Replace", "Parallel circuit");
        ParallelElement p = (ParallelElement) line.getElementsFromLeftToRight()[0];
        choose(p.getOptions(), "add", "Serial circuit");
        choose(p.getOptions(), "add", "Open connection");
        ((TBlock) source.getNextBlock().getNextBlock().getNextBlock().getNextBlock())
                .getElementsFromLeftToRight()[1].setValue(4.7e-9);
        ((MeasureBlock) OptionsTest.chain(source).get(6)).getRa().setValue(Float.MAX_VALUE);

        // The T block's second element now holds 4.7e-9 and the measure block at chain index 6
        // holds Float.MAX_VALUE as Rm. f has no suffix, so the writer saves to chain.fil.
        File f = dir.resolve("chain").toFile();
        new FilterFileWriter() {
            public File getSaveDialogFile() { return f; }
        }.openStoreDataDialog(source);
        File saved = dir.resolve("chain.fil").toFile();
        assertTrue(saved.exists(), "the suffix is added");

        SourceBlock loaded = read(saved);
        // The joined XML covers block kinds, order, nested circuits and element values; Ri and Rm
        // are asserted separately as well.
        assertEquals(xml(source), xml(loaded));
        assertEquals(50.0, loaded.getRi().getValue());
        assertEquals(Float.MAX_VALUE, ((MeasureBlock) OptionsTest.chain(loaded).get(6)).getRa().getValue());
    }

    @Test
    void aClosedOverwriteQuestionKeepsTheFileAndAFailedWriteIsShown() throws Exception {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        File old = dir.resolve("old.fil").toFile();
        Files.writeString(old.toPath(), "old");
        // Each dialog call takes the next file from this list, and an empty list gives null.
        List<File> chosen = new ArrayList<>(List.of(old));
        FilterFileWriter writer = new FilterFileWriter() {
            public File getSaveDialogFile() { return chosen.isEmpty() ? null : chosen.remove(0); }
        };
        try (Dialogs dialogs = new Dialogs()) {
            // old.fil exists, so the writer asks before overwriting. Dialogs closes that question,
            // which is the single message, and the file keeps its content.
            writer.openStoreDataDialog(source);
            assertEquals(1, dialogs.messages().size());
        }
        assertEquals("old", Files.readString(old.toPath()));

        // a device that is always full: every write fails
        chosen.add(Files.createSymbolicLink(dir.resolve("full.fil"), Path.of("/dev/full")).toFile());
        try (Dialogs dialogs = new Dialogs(JOptionPane.YES_OPTION)) {
            writer.openStoreDataDialog(source);
            assertEquals(2, dialogs.messages().size());
            assertTrue(dialogs.messages().get(1).startsWith("Die Datei konnte nicht"), dialogs.messages().get(1));
        }
    }

    @Test
    void aFileThatIsNoChainShowsTheReadersError() throws Exception {
        File f = dir.resolve("notes.fil").toFile();
        Files.writeString(f.toPath(), "not a filter chain");
        try (Dialogs dialogs = new Dialogs()) {
            // The reader reports the bad magic number as its only message and returns no source
            // block.
            assertNull(read(f));
            assertEquals(java.util.List.of("Magic-Number fehlerhaft"), dialogs.messages());
        }
    }
}
