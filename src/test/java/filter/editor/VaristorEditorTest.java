/*
 * Exercises ComplexVaristorEditor, the table of nodes behind a ComplexVaristor. Cells are written
 * through the table model while the matching cell is selected, and rows are added through the
 * editor's button handlers. Closing the popup copies the nodes into the varistor, whose XML then
 * lists them. Save and open are pointed at a temporary file by overriding the dialog methods, and
 * a malformed file must leave the table as it was.
 */
package filter.editor;

import static org.junit.jupiter.api.Assertions.*;

import filter.Dialogs;
import filter.Menus;
import filter.JCoordSys.CoordSys;
import filter.elements.ComplexVaristor;
import filter.options.ElementFactory;
import filter.utils.Complex;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VaristorEditorTest {
    @TempDir
    Path dir;
    /**
     * Read by the overridden dialog methods on every save or open, so assigning it redirects the
     * next call.
     */
    File file;

    /**
     * Two nodes, at 1 and 100000, with the other two values zero. The instance initializer
     * replaces the editor with one whose dialogs return file without showing anything.
     */
    private ComplexVaristor varistor() {
        return new ComplexVaristor(new ComplexVaristorValue[] {
                new ComplexVaristorValue(1, 0, 0), new ComplexVaristorValue(100000, 0, 0)}) {
            {
                editor = new ComplexVaristorEditor(this) {
                    public File getSaveDialogFile() { return file; }
                    public File getOpenDialogFile() { return file; }
                };
            }
        };
    }

    private static ComplexTableModel model(ComplexVaristorEditor e) {
        return (ComplexTableModel) Menus.component(e, JTable.class).getModel();
    }

    /** Edits a cell as the table does: the cell is selected while its editor writes. */
    private static void edit(ComplexVaristorEditor e, String value, int row, int col) {
        JTable table = Menus.component(e, JTable.class);
        // The cell is selected before the write because the model may consult the selection, as
        // the spanning-selection case below checks.
        table.changeSelection(row, col, false, false);
        table.getModel().setValueAt(value, row, col);
    }

    @Test
    void closingTheEditorHandsTheNodesToTheVaristor() {
        // Factory id 8 yields a ComplexVaristor that carries its own editor.
        ComplexVaristor v = (ComplexVaristor) ElementFactory.getWantedElement(8);
        ComplexVaristorEditor editor = (ComplexVaristorEditor) v.getEditor();
        // Adds a third row, index 2, which then gets frequency 1k and gain -12.
        editor.addRow_actionPerformed(null);
        ComplexTableModel ctm = model(editor);
        edit(editor, "1k", 2, 1);
        edit(editor, "-12", 2, 2);
        // Closing the popup is the step that copies the table into the varistor.
        editor.popupMenuWillBecomeInvisible(null);
        assertTrue(v.getXMLString().contains("frequency=\"1000.0\" gain=\"-12.0\""), v.getXMLString());
        assertEquals(3, v.getGainData(ctm.getValues()).getSize());
        assertEquals(3, ctm.getRowCount(), "the table keeps its nodes");

        // a frequency that another row has is refused
        try (Dialogs dialogs = new Dialogs()) {
            // Setting row 0 to 1k duplicates row 2's frequency. The result is one message, the old
            // 1.0 is kept, and the model records an error.
            edit(editor, "1k", 0, 1);
            assertEquals(1, dialogs.messages().size());
        }
        assertTrue(ctm.hasErrors());
        assertEquals(1.0f, ctm.getValueAt(0, 1));

        // a frequency typed while the selection spans the number and frequency columns
        JTable table = Menus.component(editor, JTable.class);
        // The selection runs from column 0 to column 1 of row 1; the second call extends it.
        table.changeSelection(1, 0, false, false);
        table.changeSelection(1, 1, false, true);
        ctm.setValueAt("500", 1, 1);
        CoordSys gain = Menus.component(editor, CoordSys.class);
        // The gain plot's point for row 1 moves to 500, so the write reached the frequency column.
        assertEquals(500, gain.getData()[0].getDataAt(1).getX(), 1e-9);
    }

    @Test
    void aNodeGivesItsComplexValue() {
        // The second and third arguments act as magnitude 2 and angle π/6: 2·cos(π/6) = √3 and
        // 2·sin(π/6) = 1.
        Complex c = new ComplexVaristorValue(1, 2, Math.PI / 6).getComplexValue();
        assertEquals(Math.sqrt(3), c.getRe(), 1e-12);
        assertEquals(1, c.getIm(), 1e-12);
    }

    @Test
    void savedNodesImportAgainAndOtherFilesAreRefused() throws Exception {
        ComplexVaristor v = varistor();
        ComplexVaristorEditor editor = (ComplexVaristorEditor) v.getEditor();
        ComplexTableModel ctm = model(editor);
        // Gain -3 on the 100000 node, saved before the table is changed.
        edit(editor, "-3", 1, 2);
        file = dir.resolve("nodes.txt").toFile();
        editor.save_actionPerformed(null);

        // A third row and the value 10 in row 0, column 3 are changes that reopening the saved
        // file must discard.
        editor.addRow_actionPerformed(null);
        edit(editor, "10", 0, 3);
        editor.open_actionPerformed(null);
        assertEquals(2, ctm.getRowCount());
        assertEquals(-3f, ctm.getValueAt(1, 2));
        assertEquals(0f, ctm.getValueAt(0, 3));
        // Opening also hands the nodes to the varistor, without the popup being closed.
        assertTrue(v.getXMLString().contains("frequency=\"100000.0\" gain=\"-3.0\""), v.getXMLString());

        file = dir.resolve("other.txt").toFile();
        // The second line has a word where a number is expected.
        Files.writeString(file.toPath(), "1 2\nthree 4 5\n");
        try (Dialogs dialogs = new Dialogs()) {
            editor.open_actionPerformed(null);
            assertEquals(1, dialogs.messages().size());
        }
        // The refused file leaves both rows and the -3 gain unchanged.
        assertEquals(2, ctm.getRowCount());
        assertEquals(-3f, ctm.getValueAt(1, 2));
    }
}
