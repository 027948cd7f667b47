/*
 * Form for building a high-pass section after a given block from a cut frequency, a pole count
 * from 1 to 3, an impedance and an attenuation in dB. Pressing Insert turns the pole count into a
 * first-, second- or third-order block from fixed formulas, inserts it to the right of the given
 * block, optionally follows it with a resistive attenuator, and then notifies observers added
 * through addObserver. Text fields are parsed through Units, and the damping slider writes its
 * value into the damping field.
 */
package filter.editor;

import filter.elements.Capacity;
import filter.elements.Inductivity;
import filter.elements.LBlock;
import filter.elements.LTIBlock;
import filter.elements.LineBlock;
import filter.elements.Resistance;
import filter.elements.TBlock;
import filter.utils.ScientificInputVerifier;
import filter.utils.Units;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class HighpassGeneratorPanel extends JPanel
{

  /**
   * Observers added through addObserver are notified by it at the end of each Insert.
   */
  private MyObservable obs = new MyObservable();

  public void addObserver(Observer o)
  {
    obs.addObserver(o);
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel content = new JPanel();
  JLabel unit1 = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel bwidthPanel = new JPanel();
  JTextField cutFreq = new JTextField();
  JLabel bwidthLabel = new JLabel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel poleLabel = new JLabel();
  JPanel polePanel = new JPanel();
  JSlider poleSlider = new JSlider();
  BorderLayout borderLayout5 = new BorderLayout();
  JLabel dampingLabel = new JLabel();
  JPanel dampingPanel = new JPanel();
  JLabel unit3 = new JLabel();
  JTextField dampingInput = new JTextField();
  JSlider dampingSlider = new JSlider();
  JPanel dpinput = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  JButton addFilter = new JButton();
  /**
   * The block the generated sections are inserted after; set once at construction.
   */
  private LTIBlock previous;
  JLabel unit2 = new JLabel();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel lastResistancePanel = new JPanel();
  JTextField impedanzInput = new JTextField();
  JLabel bmidLabel1 = new JLabel();

  public HighpassGeneratorPanel(LTIBlock previous)
  {
    this.previous = previous;
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the form: frequency, pole, impedance and damping rows plus the Insert button, added to
   * content in that order.
   */
  void jbInit() throws Exception
  {
    this.setSize(210, 250);
    this.setLayout(borderLayout1);
    unit1.setText(" Hz");
    bwidthPanel.setLayout(borderLayout3);
    cutFreq.setOpaque(true);
    cutFreq.setText("200");
    cutFreq.setColumns(8);
    cutFreq.setInputVerifier(new ScientificInputVerifier(10f, Float.MAX_VALUE,
      "Hz", 200));
    dampingInput.setInputVerifier(new ScientificInputVerifier(0f, 120f, "dB", 0));
    bwidthLabel.setPreferredSize(new Dimension(80, 15));
    bwidthLabel.setText("Trennfreqenz: ");
    bwidthLabel.setVerticalAlignment(SwingConstants.TOP);
    bwidthLabel.setVerticalTextPosition(SwingConstants.CENTER);
    poleLabel.setPreferredSize(new Dimension(80, 15));
    poleLabel.setText("Polstellen: ");
    poleLabel.setVerticalAlignment(SwingConstants.TOP);
    poleLabel.setVerticalTextPosition(SwingConstants.CENTER);
    polePanel.setLayout(borderLayout4);
    poleSlider.setOrientation(SwingConstants.HORIZONTAL);
    // The pole slider runs from 1 to 3 and snaps, matching the three orders the Insert handler can
    // build.
    poleSlider.setMaximum(3);
    poleSlider.setMinimum(1);
    poleSlider.setSnapToTicks(true);
    poleSlider.setPaintLabels(true);
    poleSlider.setPaintTrack(true);
    poleSlider.setPreferredSize(new Dimension(50, 35));
    polePanel.setPreferredSize(new Dimension(200, 50));
    content.setPreferredSize(new Dimension(210, 400));
    bwidthPanel.setPreferredSize(new Dimension(200, 20));
    dampingLabel.setPreferredSize(new Dimension(80, 15));
    dampingLabel.setText("Attenuation: ");
    dampingLabel.setVerticalAlignment(SwingConstants.TOP);
    dampingLabel.setVerticalTextPosition(SwingConstants.CENTER);
    dampingPanel.setLayout(borderLayout5);
    unit3.setText(" dB");
    unit3.setVerticalAlignment(SwingConstants.TOP);
    dampingInput.setOpaque(true);
    dampingInput.setText("3");
    dampingInput.setColumns(8);
    // The damping slider covers whole decibels from 0 to 60, labelled in steps of 12.
    dampingSlider.setMaximum(60);
    dampingSlider.setMinimum(0);
    dampingSlider.setMinorTickSpacing(1);
    dampingSlider.setPaintLabels(true);
    dampingSlider.setPaintTicks(false);
    dampingSlider.setPaintTrack(true);
    dampingSlider.addChangeListener(new HighpassGeneratorPanel_dampingSlider_changeAdapter(this));
    dpinput.setLayout(borderLayout6);
    dpinput.setPreferredSize(new Dimension(100, 59));
    lastResistancePanel.setInputVerifier(new ScientificInputVerifier(1e-13f,
      1e13f, "Ohm", 8f));
    dpinput.setInputVerifier(new ScientificInputVerifier(0f, 120f, "Hz", 0f));
    dampingPanel.setPreferredSize(new Dimension(200, 59));
    addFilter.setHorizontalAlignment(SwingConstants.CENTER);
    addFilter.setHorizontalTextPosition(SwingConstants.CENTER);
    addFilter.setText("Insert");
    addFilter.setVerticalAlignment(SwingConstants.CENTER);
    addFilter.addActionListener(new HighpassGeneratorPanel_addFilter_actionAdapter(this));
    unit2.setText(" Ohm");
    lastResistancePanel.setPreferredSize(new Dimension(200, 20));
    lastResistancePanel.setLayout(borderLayout7);
    impedanzInput.setOpaque(true);
    impedanzInput.setText("8");
    impedanzInput.setColumns(8);
    impedanzInput.setInputVerifier(new ScientificInputVerifier(1f,
      Float.MAX_VALUE, "Ohm", 8f));
    bmidLabel1.setPreferredSize(new Dimension(80, 15));
    bmidLabel1.setText("Impedance: ");
    bmidLabel1.setVerticalAlignment(SwingConstants.TOP);
    bmidLabel1.setVerticalTextPosition(SwingConstants.CENTER);
    bwidthPanel.add(bwidthLabel, BorderLayout.WEST);
    bwidthPanel.add(cutFreq, BorderLayout.CENTER);
    bwidthPanel.add(unit1, BorderLayout.EAST);
    dampingPanel.add(dampingLabel, BorderLayout.WEST);
    dampingPanel.add(unit3, BorderLayout.EAST);
    dampingPanel.add(dpinput, BorderLayout.CENTER);
    dpinput.add(dampingSlider, BorderLayout.SOUTH);
    dpinput.add(dampingInput, BorderLayout.NORTH);
    polePanel.add(poleLabel, BorderLayout.WEST);
    polePanel.add(poleSlider, BorderLayout.CENTER);
    poleSlider.setValue(1);
    // The change listener is already registered, so this call fires it and dampingInput takes the
    // slider's value.
    dampingSlider.setValue(0);
   dampingSlider.setLabelTable(dampingSlider.createStandardLabels(12));
    poleSlider.setLabelTable(poleSlider.createStandardLabels(1));
    content.add(bwidthPanel, null);
    this.add(content, BorderLayout.CENTER);
    content.add(polePanel, null);
    content.add(lastResistancePanel, null);
    content.add(dampingPanel, null);
    content.add(addFilter, null);
    lastResistancePanel.add(bmidLabel1, BorderLayout.WEST);
    lastResistancePanel.add(impedanzInput, BorderLayout.CENTER);
    lastResistancePanel.add(unit2, BorderLayout.EAST);
  }

  /**
   * First order: one capacitance of 0.16 / (f · R) in a line block; f = 200 and R = 8 give 0.16 /
   * 1600 = 1e-4.
   */
  public LTIBlock getHP_First(double trennfreq, double impendance, Point offset)
  {
    double c = 0.16 / (trennfreq * impendance);
    return new LineBlock(new Capacity(c), offset);
  }

  /**
   * Second order: L = 0.225 · R / f and C = 0.1125 / (f · R) in an L block, capacitance passed
   * first; f = 200 and R = 8 give L = 0.009 and C ≈ 7.03e-5.
   */
  public LTIBlock getHP_Second(double trennfreq, double impendance, Point offset)
  {
    double l = 0.225 * impendance / trennfreq;
    double c = 0.1125 / (trennfreq * impendance);
    return new LBlock(new Capacity(c), new Inductivity(l), offset);
  }

  /**
   * Third order: a T block of L = 0.12 · R / f and capacitances 0.106 / (f · R) and 0.318 / (f ·
   * R); f = 200 and R = 8 give L = 0.0048, c1 ≈ 6.63e-5 and c2 ≈ 1.99e-4.
   */
  public LTIBlock getHP_Third(double trennfreq, double impendance, Point offset)
  {
    double l = 0.12 * impendance / trennfreq;
    double c1 = 0.106 / (trennfreq * impendance);
    double c2 = 0.318 / (trennfreq * impendance);
    return new TBlock(new Inductivity(l), new Capacity(c1), new Capacity(
      c2), offset);
  }

  /**
   * Copies the slider into the text field only; typing in the field does not move the slider.
   */
  void dampingSlider_stateChanged(ChangeEvent e)
  {
    dampingInput.setText(dampingSlider.getValue() + "");

  }

  /**
   * Reads all inputs, builds the section for the chosen order at offset 0,0, inserts it,
   * optionally appends an attenuator, then notifies observers.
   */
  void addFilter_actionPerformed(ActionEvent e)
  {
    int order = this.poleSlider.getValue();
    double damping = Units.getDoubleValueFromInput(this.
      dampingInput.
      getText());
    double startFreq = Units.getDoubleValueFromInput(
      this.cutFreq.getText());
    double impedance = Units.getDoubleValueFromInput(this.
      impedanzInput.getText());
    LTIBlock first = null;

    // An order outside 1 to 3 leaves first null and inserts no section.
    if (order == 1)
      first = this.getHP_First(startFreq, impedance, new Point(0, 0));
    else if (order == 2)
      first = this.getHP_Second(startFreq, impedance, new Point(0, 0));
    else if (order == 3)
      first = this.getHP_Third(startFreq, impedance, new Point(0, 0));

    if (first != null)
      previous.insertRight(first);
    if (damping != 0) // bei 0 dB damping koennen wir uns die daempfung sparen
    {
      // diff is the amplitude ratio for the damping in dB: 6 dB gives 10^(-0.3) ≈ 0.501. At 0 dB
      // diff would be 1, making rs 0 and rp infinite.
      double diff = Math.pow(10, -damping / 20);
      // Series resistance R · (1 − diff) and shunt resistance 1 / ((1 / R) · (1 / diff − 1)); with
      // R = 8 and 6 dB, rs ≈ 3.99 and rp ≈ 8.04.
      double rs = impedance * (1 - diff);
      double rp = 1 / ((1 / impedance) * ((1 / diff) - 1));
      LTIBlock damp = new LBlock(new Resistance(rs), new Resistance(rp),
                                 new Point(0, 0));
      LTIBlock current;
      // The attenuator goes to the right of the new section so it follows it, or to the right of
      // previous when no section was built.
      if (first != null)
        current = first;
      else
        current = previous;
      current.insertRight(damp);
    }
    obs.setChanged();
    obs.notifyObservers();
  }

}
