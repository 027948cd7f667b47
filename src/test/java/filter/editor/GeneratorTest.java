/*
 * Opens the Butterworth filter factory window from a source block's append menu and drives its
 * generator panels through their fields and buttons. The lowpass test checks the element values
 * that Insert adds to the chain, and that the window closes afterwards. The band test checks that
 * invalid bandpass and notch settings each produce a message, and that they leave both the chain
 * and the window unchanged.
 */
package filter.editor;

import static filter.Menus.choose;
import static filter.Menus.component;
import static filter.options.OptionsTest.chain;
import static org.junit.jupiter.api.Assertions.*;

import filter.Dialogs;
import filter.elements.*;

import java.awt.Frame;
import java.awt.Point;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class GeneratorTest {

    /**
     * The menu choice shows a new frame. The first showing ButterworthFilterFactory among all
     * frames is used, and orElseThrow fails the test if none appeared.
     */
    private static ButterworthFilterFactory openFactory(SourceBlock source) {
        choose(source.getOptions(), "append", "Filter", "Butterworth");
        return (ButterworthFilterFactory) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof ButterworthFilterFactory && f.isShowing()).findFirst().orElseThrow();
    }

    @Test
    void lowpassInsertAddsItsBlocksAndClosesTheFrame() {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        ButterworthFilterFactory factory = openFactory(source);
        JTabbedPane tabs = component(factory.getContentPane(), JTabbedPane.class);
        assertEquals(List.of("Lowpass", "Highpass", "Bandpass", "Notch"),
                List.of(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3)));

        LowpassGeneratorPanel lp = (LowpassGeneratorPanel) tabs.getComponentAt(0);
        // The pole slider is set to 2 and the damping field to 6, the 6 dB pad checked below.
        lp.poleSlider.setValue(2);
        lp.dampingInput.setText("6");
        // doClick(0) presses Insert with no press delay.
        lp.addFilter.doClick(0);

        List<LTIBlock> blocks = chain(source);
        // The source plus two inserted blocks: the inductor stage at index 1 and the pad at index
        // 2.
        assertEquals(3, blocks.size());
        // 200 Hz on 8 Ohm: l = 0.225 * 8 / 200, then the 6 dB pad
        assertEquals(0.009, blocks.get(1).getElementsFromLeftToRight()[0].getValue(), 1e-12);
        // The pad's first element must come out near 3.99, within a tolerance of 0.01.
        assertEquals(3.99, blocks.get(2).getElementsFromLeftToRight()[0].getValue(), 0.01);
        assertFalse(factory.isDisplayable(), "the frame closes after Insert");
    }

    @Test
    void bandpassAndNotchRefuseBandsBelowZeroOrUpsideDown() throws Exception {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        ButterworthFilterFactory factory = openFactory(source);
        BandpassGeneratorPanel bp = component(factory.getContentPane(), BandpassGeneratorPanel.class);
        // A low cut of 2k above a high cut of 200 makes the band upside down.
        bp.lowCutFreq.setText("2k");
        bp.highCutFreq.setText("200");
        NotchFilterGeneratorPanel nf = component(factory.getContentPane(), NotchFilterGeneratorPanel.class);
        // A 5k notch bandwidth is the notch panel's refused input here.
        nf.bandwidth.setText("5k");
        try (Dialogs dialogs = new Dialogs()) {
            bp.addFilter.doClick(0);
            nf.addFilter.doClick(0);
            // One message for each refused Insert.
            assertEquals(2, dialogs.messages().size());
        }
        // Nothing was appended and the factory stays open, so the test disposes it itself.
        assertFalse(source.hasNext());
        assertTrue(factory.isShowing());
        factory.dispose();
    }
}
