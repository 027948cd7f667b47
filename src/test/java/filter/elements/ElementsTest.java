/*
 * Checks the XML written by elements, circuits and blocks by parsing it with the standard DOM
 * parser. It also checks block chain matrices and element impedances against values worked out by
 * hand. Factory id 5 gives a serial circuit and id 6 a parallel circuit, each holding two
 * resistors by default, as the counts and values below show.
 */
package filter.elements;

import static org.junit.jupiter.api.Assertions.*;

import filter.editor.ComplexVaristorValue;
import filter.options.ElementFactory;
import filter.utils.Complex;
import filter.utils.FourPortMatrix;

import java.awt.Point;
import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class ElementsTest {

    /**
     * A parse throws unless the string is well-formed XML, so a successful parse is already part
     * of the check.
     */
    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement();
    }

    @Test
    void xmlOfElementsCircuitsAndBlocksIsWellFormed() throws Exception {
        ComplexVaristor v = new ComplexVaristor(new ComplexVaristorValue[] {
                new ComplexVaristorValue(1, 0, 0), new ComplexVaristorValue(1000, -3, 45)});
        // Each node is written as its own ComplexVaristorValue element.
        assertEquals(2, parse(v.getXMLString()).getElementsByTagName("ComplexVaristorValue").getLength());

        SerialElement serial = (SerialElement) ElementFactory.getWantedElement(5);
        LBlock block = new LBlock(serial, new Capacity(2e-6), new Point(0, 0));
        // The two default resistors plus the varistor give the counts below.
        serial.addElement(v);
        Element s = parse(serial.getXMLString());
        assertEquals(2, s.getElementsByTagName("Resistance").getLength());
        assertEquals(1, s.getElementsByTagName("ComplexVaristor").getLength());

        Element b = parse(block.getXMLString());
        assertEquals("LTIBlock", b.getTagName());
        // The value attribute is written in Java's double notation, 2.0E-6.
        assertEquals("2.0E-6", ((Element) b.getElementsByTagName("Capacity").item(0)).getAttribute("value"));
        assertEquals(1, b.getElementsByTagName("SerialElement").getLength());
    }

    private static void assertMatrix(FourPortMatrix m, double... re) {
        // Only real parts are compared, so every test element is a pure resistance, and 1 is
        // passed as the frequency.
        Complex[] c = {m.getC11(), m.getC12(), m.getC21(), m.getC22()};
        for (int i = 0; i < 4; i++) assertEquals(re[i], c[i].getRe(), 1e-9, "entry " + i);
    }

    @Test
    void blockChainMatrices() {
        Point p = new Point(0, 0);
        // The first resistor is the 100 Ohm shunt and the other two are 10 Ohm series arms: A = 1
        // + 10/100 = 1.1, B = 10 + 10 + 10·10/100 = 21, C = 1/100 = 0.01.
        assertMatrix(new TBlock(new Resistance(100), new Resistance(10), new Resistance(10), p).getAMatrixFor(1),
                1.1, 21, 0.01, 1.1);
        // With every resistor at 1 Ohm: A = 1 + 1 = 2, B = 1, C = 1 + 1 + 1 = 3, D = 2.
        assertMatrix(new PIBlock(new Resistance(1), new Resistance(1), new Resistance(1), p).getAMatrixFor(1),
                2, 1, 3, 2);
        // A 1 Ohm series resistor followed by a 2 Ohm shunt: A = 1 + 1/2 = 1.5, B = 1, C = 1/2, D
        // = 1.
        assertMatrix(new LBlock(new Resistance(1), new Resistance(2), p).getAMatrixFor(1), 1.5, 1, 0.5, 1);
        assertMatrix(new IBlock(new Resistance(2), p).getAMatrixFor(1), 1, 0, 0.5, 1);
        assertMatrix(new LineBlock(new Resistance(2), p).getAMatrixFor(1), 1, 2, 0, 1);
        MeasureBlock m = new MeasureBlock(p);
        assertMatrix(m.getAMatrixFor(1), 1, 0, 0, 1);
        // The Z matrix adds the measure load as a shunt. C = 0.125 is 1/8, an 8 Ohm load. With
        // Float.MAX_VALUE the admittance is far below the 1e-9 tolerance.
        assertMatrix(m.getZMatrixFor(1), 1, 0, 0.125, 1);
        m.getRa().setValue(Float.MAX_VALUE);
        assertMatrix(m.getZMatrixFor(1), 1, 0, 0, 1);

        // circuits: 2 and 2 Ohm in parallel, then 1 Ohm in series
        ParallelElement par = (ParallelElement) ElementFactory.getWantedElement(6);
        par.getElements()[0].setValue(2);
        par.getElements()[1].setValue(2);
        assertEquals(1.0, par.getZResistance(1).getRe(), 1e-12);
        // a circuit read with a single element holds just that one
        assertEquals(2.0, new ParallelElement(new LTIElement[] {new Resistance(2)}).getZResistance(1).getRe(), 1e-12);
        assertEquals(2.0, new SerialElement(new LTIElement[] {new Resistance(2)}).getZResistance(1).getRe(), 1e-12);
        // The frequency argument is the angular frequency: 1/(1000·1e-6) = 1000 for the capacitor,
        // with a negative imaginary part, and 1000·0.01 = 10 for the inductor.
        assertEquals(1000.0, -new Capacity(1e-6).getZResistance(1000).getIm(), 1e-9);
        assertEquals(10.0, new Inductivity(0.01).getZResistance(1000).getIm(), 1e-12);
    }
}
