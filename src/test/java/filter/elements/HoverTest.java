/*
 * Checks mouse-over highlighting in the editor panel, and the press, drag and release sequence in
 * a CoordSys plot. It then checks that the outlines drawn while hovering are removed again, pixel
 * for pixel. The second test paints into a BufferedImage by overriding getGraphics, so hover
 * drawing and full repaints land in the same image. The last check expects the element's pixel to
 * equal the old pixel XORed with the bounds colour and the highlight colour.
 */
package filter.elements;

import static filter.Menus.choose;
import static org.junit.jupiter.api.Assertions.*;

import filter.JCoordSys.CoordSys;
import filter.JCoordSys.LinAxis;
import filter.JCoordSys.LogAxis;
import filter.editor.EditorPanel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HoverTest {

    /**
     * Moves carry no button, while press, drag and release carry button 1; the click count is
     * always 1.
     */
    private static void mouse(Component c, int id, Point p) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, p.x, p.y, 1, false,
                id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1)));
    }

    @Test
    void hoverHighlightsBlocksAndPlotsShowTheCrosshair() throws Exception {
        // The panel fills the centre and the plot sits at the south edge with a preferred size of
        // 300 by 150.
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
            // A point one pixel inside the L block highlights it alone. (20, 150) lies inside the
            // source, which then takes the highlight.
            assertTrue(l.isHighlighted && !source.isHighlighted);
            mouse(panel, MouseEvent.MOUSE_MOVED, new Point(20, 150));
            assertTrue(source.isHighlighted && !l.isHighlighted);

            // a drag needs the crosshair that the press starts
            mouse(plot, MouseEvent.MOUSE_PRESSED, new Point(100, 50));
            mouse(plot, MouseEvent.MOUSE_DRAGGED, new Point(120, 60));
            // No assertion follows: the sequence only has to run without throwing.
            mouse(plot, MouseEvent.MOUSE_RELEASED, new Point(120, 60));
        } finally {
            // In finally, so that a failed assertion does not leave the window open.
            frame.dispose();
        }
    }

    @Test
    void hoverOutlinesRestoreTheirPixels() throws Exception {
        BufferedImage image = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
        // hover draws on the panel's Graphics, here the image's
        EditorPanel panel = new EditorPanel() {
            public Graphics getGraphics() {
                return image.getGraphics();
            }
        };
        SourceBlock source = panel.getSource();
        choose(source.getOptions(), "append", "Blocks", "(L Block)");
        LTIBlock l = source.getNextBlock();
        Rectangle b = l.getBounds();
        Rectangle e = l.getElementsFromLeftToRight()[0].getBounds();
        // A full paint gives the reference colour of the element's top-left pixel.
        panel.paint(image.createGraphics());
        int elementPixel = image.getRGB(e.x, e.y);

        // hover, a repaint while highlighted, then leave: the outline is the bounds colour again
        mouse(panel, MouseEvent.MOUSE_MOVED, new Point(b.x + 1, b.y + 1));
        // A repaint while the block is highlighted must leave the element's pixel as a normal
        // paint drew it.
        panel.paint(image.createGraphics());
        assertEquals(elementPixel, image.getRGB(e.x, e.y), "a highlighted block's elements are drawn in paint mode");
        // (590, 290) lies outside every block, so the outline is removed and the block's corner
        // shows its bounds colour again.
        mouse(panel, MouseEvent.MOUSE_MOVED, new Point(590, 290));
        assertEquals(l.getBoundsColor().getRGB(), image.getRGB(b.x, b.y));

        // from outside every block straight onto an element: outlined in its highlight colour
        int before = image.getRGB(e.x, e.y);
        mouse(panel, MouseEvent.MOUSE_MOVED, new Point(e.x + 1, e.y + 1));
        assertTrue(l.isHighlighted);
        LTIElement element = l.getElementsFromLeftToRight()[0];
        // XOR with the bounds colour removes the plain outline and XOR with the highlight colour
        // draws the new one. The image has no alpha, so getRGB reports 0xff there, which the OR
        // supplies.
        int expected = before ^ element.getBoundsColor().getRGB() ^ element.getHighlightColor().getRGB();
        assertEquals(expected | 0xff000000, image.getRGB(e.x, e.y));
    }
}
