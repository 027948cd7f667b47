package filter.editor;

import filter.utils.Complex;

/**
 * <p>Titel: Filterdesigner</p>
 * <p>Beschreibung: Wert Frequenz-Amplitude-Phase für ComplexVaristor</p>
 *
 */
public class ComplexVaristorValue {

  /**
   * Values are kept as double, while ComplexTableModel narrows them to float for the table.
   */
  private double frequency,gain,phase;
  /**
   *
   * @param frequency double
   * @param gain double
   * @param phase double
   */
  public ComplexVaristorValue(double frequency,double gain,double phase) {
    this.frequency = frequency;
    this.gain = gain;
    this.phase = phase;
  }

  /**
   *
   * @param frequency double
   * @param c Complex
   */
  public ComplexVaristorValue(double frequency, Complex c) {
      // The complex value is stored in polar form. gain takes the magnitude from getBetrag, and
      // phase takes the angle from getAlphaRad.
      this.frequency = frequency;
      phase = Complex.getAlphaRad(c);
      gain = c.getBetrag();
  }

  /**
   * liefer den aktuellen Wert als komplexe Zahl zurück
   * @return Complex
   */
  public Complex getComplexValue(){
      double re = Math.cos(phase)*gain;
      double im = Math.sin(phase)*gain;
      return new Complex(re,im);
  }

  /**
   * Verstärkung als double zurück
   * @return double
   */
  public double getGain() {
      return gain;
  }

  /**
   * liefert die Phase als double
   * @return double
   */
  public double getPhase() {
      return phase;
  }

  /**
   * liefert die Frequenz als double
   * @return double
   */
  public double getFrequency() {
      return frequency;
  }
}
