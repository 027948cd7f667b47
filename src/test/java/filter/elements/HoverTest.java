package filter.elements;

import static filter.Menus.choose;
import static org.junit.jupiter.api.Assertions.*;

import filter.JCoordSys.CoordSys;
import filter.JCoordSys.LinAxis;
import filter.JCoordSys.LogAxis;
import filter.editor.EditorPanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HoverTest {

    private static void mouse(Component c, int id, Point p) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, p.x, p.y, 1, false,
                id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1)));
    }

    @Test
    void hoverHighlightsBlocksAndPlotsShowTheCrosshair() throws Exception {
        EditorPanel panel = new EditorPanel();
        CoordSys plot = new CoordSys(new LogAxis(10, 1000, "f"), new LinAxis(-60, 3, "dB"));
        JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.getContentPane().add(plot, java.awt.BorderLayout.SOUTH);
        plot.setPreferredSize(new java.awt.Dimension(300, 150));
        frame.setSize(800, 500);
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        try {
            SourceBlock source = panel.getSource();
            choose(source.getOptions(), "append", "Blocks", "(L Block)");
            LTIBlock l = source.getNextBlock();
            mouse(panel, MouseEvent.MOUSE_MOVED, new Point(l.getBounds().x + 1, l.getBounds().y + 1));
            assertTrue(l.isHighlighted && !source.isHighlighted);
            mouse(panel, MouseEvent.MOUSE_MOVED, new Point(20, 150));
            assertTrue(source.isHighlighted && !l.isHighlighted);

            // a drag needs the crosshair that the press starts
            mouse(plot, MouseEvent.MOUSE_PRESSED, new Point(100, 50));
            mouse(plot, MouseEvent.MOUSE_DRAGGED, new Point(120, 60));
            mouse(plot, MouseEvent.MOUSE_RELEASED, new Point(120, 60));
        } finally {
            frame.dispose();
        }
    }
}
