/*
 * Drives an EditorPanel shown in a real frame with synthetic mouse and key events, and checks the
 * constant-value editor that a double-click opens. Before each test, the panel, its source block
 * and the frame are built on the event dispatch thread, and the frame is disposed after the test.
 * Every event is posted with invokeAndWait, so its effects are in place before the test thread
 * asserts. Refused inputs are captured by Dialogs, whose messages() lists what was shown.
 */
package filter.editor;

import static filter.Menus.choose;
import static filter.Menus.component;
import static org.junit.jupiter.api.Assertions.*;

import filter.Dialogs;
import filter.elements.*;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditorPanelTest {
    /**
     * Assigned inside show's invokeAndWait, which returns only after the block has run, so each
     * test sees all three set.
     */
    private JFrame frame;
    private EditorPanel panel;
    private SourceBlock source;

    @BeforeEach
    void show() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            panel = new EditorPanel();
            source = panel.getSource();
            frame = new JFrame();
            frame.getContentPane().add(panel);
            frame.setSize(800, 400);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void close() {
        frame.dispose();
    }

    /**
     * Dispatches one MouseEvent on the event dispatch thread and waits for it to finish. The event
     * has a timestamp and modifiers of 0 and is never a popup trigger, so only id, position, click
     * count and button vary.
     */
    static void mouse(java.awt.Component panel, int id, Point p, int clicks, int button) throws Exception {
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel, id, 0, 0, p.x, p.y, clicks,
                false, button)));
    }

    private void mouse(int id, Point p, int clicks, int button) throws Exception {
        mouse(panel, id, p, clicks, button);
    }

    /** Double-clicks p, which opens the element's value editor, types the text and presses Enter. */
    private void edit(Point p, ConstantValueEditor editor, String text) throws Exception {
        // Two clicks with button 1 open the editor; the assertion stops the test at once if the
        // double-click missed the element.
        mouse(MouseEvent.MOUSE_CLICKED, p, 2, MouseEvent.BUTTON1);
        assertTrue(editor.isVisible());
        SwingUtilities.invokeAndWait(() -> {
            component(editor, JTextField.class).setText(text);
            // Enter arrives as a typed '\n' character handed straight to this_keyTyped, which
            // takes the text field's current contents.
            editor.this_keyTyped(new KeyEvent(editor, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
        });
    }

    @Test
    void valueEditorSetsTheValueAndKeepsTheOldOneOnBadInput() throws Exception {
        // A single 1 µF capacitor, so the block's first element is the one under test.
        LineBlock line = new LineBlock(new Capacity(1e-6), new Point(0, 0));
        source.insertRight(line);
        LTIElement c = line.getElementsFromLeftToRight()[0];
        ConstantValueEditor opened = (ConstantValueEditor) c.getEditor();
        // Two pixels inside the element's top-left corner, so the click hits the element rather
        // than the block's border.
        Point inC = new Point(c.getBounds().x + 2, c.getBounds().y + 2);
        // Taken before editing, so the width check below shows that a new value changes the
        // block's layout.
        int width = line.getBounds().width;

        // A comma works as the decimal separator and u scales by 1e-6: 4.7 × 1e-6 = 4.7e-6.
        edit(inC, opened, "4,7u");
        assertEquals(4.7e-6, c.getValue(), 1e-18);
        // 220000 × 1e-6 = 0.22, a value large enough to change the block's width.
        edit(inC, opened, "220000u");
        assertEquals(0.22, c.getValue(), 1e-12);
        assertNotEquals(width, line.getBounds().width, "the chain is laid out again");

        // Neither bad input may change the stored 0.22. 'abc' fails to parse and '-5' is out of
        // range, so two different messages appear in that order.
        try (Dialogs dialogs = new Dialogs()) {
            edit(inC, opened, "abc");
            edit(inC, opened, "-5");
            assertEquals(0.22, c.getValue(), 1e-12);
            assertEquals(2, dialogs.messages().size());
            assertEquals("Illegal input format!", dialogs.messages().get(0));
            assertTrue(dialogs.messages().get(1).startsWith("Value has to be inbetween"));
        }
        opened.setVisible(false);

        // the slider gives decades
        SwingUtilities.invokeAndWait(() -> component(opened, JSlider.class).setValue(3));
        // The slider gives powers of ten: position 3 is 10^3, written with the k suffix as 1k.
        assertEquals("1k", component(opened, JTextField.class).getText());
    }

    @Test
    void doubleClickOnSourceAndMeasureBlockEditsRiAndRm() throws Exception {
        // The menu append puts the measure block directly after the source.
        choose(source.getOptions(), "append", "Blocks", "Measure block");
        MeasureBlock measure = (MeasureBlock) source.getNextBlock();

        // (20, 150) lies inside the source block, so the double-click opens the editor of its Ri.
        edit(new Point(20, 150), (ConstantValueEditor) source.getRi().getEditor(), "50");
        assertEquals(50.0, source.getRi().getValue());

        // Typing 'inf' stores Float.MAX_VALUE as Rm.
        edit(new Point(measure.getBounds().x + 5, 150), (ConstantValueEditor) measure.getRa().getEditor(), "inf");
        assertEquals(Float.MAX_VALUE, measure.getRa().getValue());
    }
}
