package filter.utils;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void unitsParseAndFormatSiPrefixes() {
        assertEquals(4700.0, Units.getDoubleValueFromInput("4,7k"), 1e-9);
        assertEquals(2.2e-6, Units.getDoubleValueFromInput("2.2u"), 1e-18);
        assertEquals(3e6, Units.getDoubleValueFromInput("3M"), 1e-6);
        assertEquals(Float.MAX_VALUE, Units.getDoubleValueFromInput("inf"));
        assertThrows(NumberFormatException.class, () -> Units.getDoubleValueFromInput("abc"));
        assertEquals("4,7k", Units.getDimensionValue(4700));
        assertEquals("1k", Units.getDimensionValue(1000));
        assertEquals("5m", Units.getDimensionValue(0.005));
        assertEquals("0", Units.getDimensionValue(0));
        // the nearest value of the E12 series
        assertEquals("3,9k", Units.getENorm(4000));
        assertEquals("4,7k", Units.getENorm(4500));
    }

    @Test
    void verifierKeepsItsBoundsAndResetsToTheDefault() {
        ScientificInputVerifier v = new ScientificInputVerifier(1f, 100f, "Ohm", 8f);
        v.setShowErrors(false);
        JTextField field = new JTextField("100");
        assertTrue(v.verify(field));
        field.setText("1");
        assertTrue(v.verify(field));
        field.setText("101");
        assertFalse(v.verify(field));
        assertEquals("8", field.getText());
        field.setText("x1");
        assertFalse(v.verify(field));
        ScientificInputVerifier unbounded = new ScientificInputVerifier(5f, 5f, "", 0f);
        field.setText("1e30");
        assertTrue(unbounded.verify(field));
    }
}
