/*
 * Computes frequency responses with Measurer over the chain between a source and a measure block,
 * and compares them with closed-form values. dBAt returns the sample nearest a given frequency,
 * and it fails unless that sample lies on the frequency itself. The cases are an empty chain, a
 * series inductor with a loaded and an unloaded output, a measure block placed inside the chain,
 * and the separate windows opened by the measure block's range menu items.
 */
package filter.editor;

import static filter.Menus.choose;
import static org.junit.jupiter.api.Assertions.*;

import filter.JCoordSys.CoordSysData;
import filter.JCoordSys.DataTupel;
import filter.elements.*;

import java.awt.Frame;
import java.awt.Point;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MeasurerTest {

    /**
     * A linear scan for the sample whose x is closest to f. The relative tolerance of 1e-9 then
     * requires that f itself is a point of the log grid.
     */
    private static double dBAt(CoordSysData data, double f) {
        DataTupel best = data.getDataAt(0);
        for (int i = 0; i < data.getSize(); i++)
            if (Math.abs(data.getDataAt(i).getX() - f) < Math.abs(best.getX() - f)) best = data.getDataAt(i);
        assertEquals(f, best.getX(), f * 1e-9);
        return best.getY();
    }

    @Test
    void measuresTheChainBetweenSourceAndBlock() {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        MeasureBlock measure = new MeasureBlock(new Point(0, 0));
        source.insertRight(measure);
        // The sweep runs from 10 Hz to 100 kHz. The last sample lands between 90000 and 100000,
        // not exactly on the upper limit.
        CoordSysData flat = new Measurer(measure, 10, 100000).generateValuesLog();
        assertEquals(10, flat.getMinX(), 1e-9);
        assertTrue(flat.getMaxX() < 100000 && flat.getMaxX() > 90000);
        // With nothing between source and load, equal 8 Ohm resistances halve the voltage:
        // 20·log10(0.5) ≈ -6.02 dB at every frequency.
        assertEquals(-6.02, flat.getMinY(), 0.01);
        assertEquals(-6.02, flat.getMaxY(), 0.01);

        // first-order lowpass for 200 Hz on 8 Ohm: |U|^2 = 1 / (2^2 + (omega L / 8)^2)
        double l = 0.16 * 8 / 200;
        source.insertRight(new LineBlock(new Inductivity(l), new Point(0, 0)));
        // x is omega·L/8. With l = 0.0064, x = 2π·200·0.0064/8 ≈ 1.005, so the expected gain is
        // -10·log10(4 + 1.01) ≈ -7.0 dB.
        double x = 2 * Math.PI * 200 * l / 8;
        assertEquals(-10 * Math.log10(4 + x * x), dBAt(new Measurer(measure, 10, 100000).generateValuesLog(), 200), 1e-6);

        // Rm "inf" no longer loads the chain: the open series inductor passes the source voltage
        measure.getRa().setValue(Float.MAX_VALUE);
        // The 1 Hz to 1 kHz grid also contains 200 Hz as a sample.
        assertEquals(0.0, dBAt(new Measurer(measure, 1, 1000).generateValuesLog(), 200), 1e-6);
        // The grid starts exactly at the lower limit.
        assertEquals(1, new Measurer(measure, 1, 1000).generateValuesLog().getMinX(), 1e-9);
    }

    @Test
    void aMeasureBlockInsideTheChainIsTransparent() {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        MeasureBlock last = new MeasureBlock(new Point(0, 0));
        source.insertRight(last);
        // An L block of 9 mH and 70 µF. Its response must fall below -20 dB somewhere in the
        // range.
        source.insertRight(new LBlock(new Inductivity(0.009), new Capacity(7e-5), new Point(0, 0)));
        CoordSysData before = new Measurer(last, 10, 10000).generateValuesLog();
        // The first block after the source is the L block, so the new measure block goes between
        // it and the final measure block.
        source.getNextBlock().insertRight(new MeasureBlock(new Point(0, 0)));
        CoordSysData after = new Measurer(last, 10, 10000).generateValuesLog();
        // Comparing the string forms checks every sample of the two sweeps at once.
        assertEquals(before.toString(), after.toString());
        assertTrue(before.getMinY() < -20, "the lowpass attenuates");
    }

    @Test
    void eachRangeOptionOpensItsOwnWindow() {
        SourceBlock source = new SourceBlock(new Point(10, 10));
        choose(source.getOptions(), "append", "Blocks", "Measure block");
        MeasureBlock m = (MeasureBlock) source.getNextBlock();
        // Two different ranges chosen on the same block must give two separate Measurer frames,
        // which are disposed after counting.
        choose(m.getOptions(), "measure 1Hz - 1kHz");
        choose(m.getOptions(), "measure 10Hz - 100kHz");
        Frame[] open = Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Measurer && f.isShowing())
                .toArray(Frame[]::new);
        assertEquals(2, open.length);
        for (Frame f : open) f.dispose();
    }
}
