/*
 * Swing panel that collects a notch frequency, bandwidth, pole count, impedance and damping, and
 * on Insert builds a notch circuit and inserts it to the right of the block passed to the
 * constructor. jbInit lays out the rows and wires two adapters: the damping slider copies its
 * value into the damping text field, and the Insert button calls addFilter_actionPerformed. That
 * handler parses the text fields through Units, derives the band edges around the notch frequency,
 * sizes parts with the getHP_ and getTP_ helpers, and then notifies observers registered through
 * addObserver.
 */
package filter.editor;

import filter.elements.Capacity;
import filter.elements.Inductivity;
import filter.elements.LBlock;
import filter.elements.LTIBlock;
import filter.elements.LTIElement;
import filter.elements.LineBlock;
import filter.elements.ParallelElement;
import filter.elements.Resistance;
import filter.elements.TBlock;
import filter.elements.Wire;
import filter.utils.ScientificInputVerifier;
import filter.utils.Units;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class NotchFilterGeneratorPanel extends JPanel {


  /**
   * Observers added here are notified at the end of each Insert click that passes the bandwidth
   * check.
   */
  private MyObservable obs = new MyObservable();

  public void addObserver(Observer o) {
    obs.addObserver(o);
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel bmidFreqPanel = new JPanel();
  JTextField bandwidth = new JTextField();
  JLabel unit = new JLabel();
  JLabel highCutFreqLabel = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel content = new JPanel();
  JLabel unit1 = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel bwidthPanel = new JPanel();
  JTextField notchFreq = new JTextField();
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
   * Block that each generated circuit is inserted to the right of; it is set once, in the
   * constructor.
   */
  private LTIBlock previous;
  JLabel unit2 = new JLabel();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel lastResistancePanel = new JPanel();
  JTextField impedanzInput = new JTextField();
  JLabel bmidLabel1 = new JLabel();

  public NotchFilterGeneratorPanel(LTIBlock previous) {
    this.previous = previous;
    try {
      // An exception during layout is only printed, so the panel can end up partly built.
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    this.setSize(210, 250);
    this.setLayout(borderLayout1);
    bandwidth.setOpaque(true);
    bandwidth.setToolTipText("");
    bandwidth.setText("200");
    bandwidth.setColumns(8);
    unit.setText(" Hz");
    highCutFreqLabel.setForeground(Color.black);
    highCutFreqLabel.setPreferredSize(new Dimension(111, 15));
    highCutFreqLabel.setText("Bandbreite: ");
    highCutFreqLabel.setVerticalAlignment(SwingConstants.TOP);
    highCutFreqLabel.setVerticalTextPosition(SwingConstants.CENTER);
    bmidFreqPanel.setLayout(borderLayout2);
    bandwidth.setInputVerifier(new ScientificInputVerifier(10,
        Float.MAX_VALUE, "Hz", 200));
    unit1.setText(" Hz");
    bwidthPanel.setLayout(borderLayout3);
    notchFreq.setOpaque(true);
    notchFreq.setText("2000");
    notchFreq.setColumns(8);
    notchFreq.setInputVerifier(new ScientificInputVerifier(10, Float.MAX_VALUE,
        "Hz", 2000));
    notchFreq.setSelectionStart(3);
    bwidthLabel.setPreferredSize(new Dimension(111, 15));
    bwidthLabel.setText("Notchfrequency f0: ");
    bwidthLabel.setVerticalAlignment(SwingConstants.TOP);
    bwidthLabel.setVerticalTextPosition(SwingConstants.CENTER);
    poleLabel.setPreferredSize(new Dimension(60, 15));
    poleLabel.setText("Poles: ");
    poleLabel.setVerticalAlignment(SwingConstants.TOP);
    poleLabel.setVerticalTextPosition(SwingConstants.CENTER);
    polePanel.setLayout(borderLayout4);
    poleSlider.setOrientation(JSlider.HORIZONTAL);
    poleSlider.setMaximum(3);
    poleSlider.setMinimum(1);
    poleSlider.setSnapToTicks(true);
    poleSlider.setPaintLabels(true);
    poleSlider.setPaintTrack(true);
    poleSlider.setPreferredSize(new Dimension(50, 35));
    polePanel.setPreferredSize(new Dimension(200, 50));
    content.setPreferredSize(new Dimension(210, 400));
    bmidFreqPanel.setPreferredSize(new Dimension(200, 20));
    bwidthPanel.setPreferredSize(new Dimension(200, 20));
    dampingLabel.setPreferredSize(new Dimension(60, 15));
    dampingLabel.setText("Damping: ");
    dampingLabel.setVerticalAlignment(SwingConstants.TOP);
    dampingLabel.setVerticalTextPosition(SwingConstants.CENTER);
    dampingPanel.setLayout(borderLayout5);
    unit3.setText(" dB");
    unit3.setVerticalAlignment(SwingConstants.TOP);
    dampingInput.setOpaque(true);
    dampingInput.setText("6");
    dampingInput.setColumns(8);
    dampingSlider.setMaximum(24);
    dampingSlider.setMinimum(0);
    dampingSlider.setMinorTickSpacing(1);
    dampingSlider.setPaintLabels(true);
    dampingSlider.setPaintTicks(false);
    dampingSlider.setPaintTrack(true);
    // The adapter copies every slider move into dampingInput, so the slider and the text agree
    // until the text is edited by hand.
    dampingSlider.addChangeListener(new filter.editor.
        NotchFilterGeneratorPanel_dampingSlider_changeAdapter(this));
    dpinput.setLayout(borderLayout6);
    dpinput.setPreferredSize(new Dimension(100, 59));
    lastResistancePanel.setInputVerifier(new ScientificInputVerifier(1.00e-13f,
        1.00e13f, "Ohm", 8.00f));
    dampingInput.setInputVerifier(new ScientificInputVerifier(0.00f, 24.00f,
        "dB", 6.00f));
    dpinput.setInputVerifier(new ScientificInputVerifier(0.00f, 120.00f, "Hz",
        0.00f));
    dampingPanel.setPreferredSize(new Dimension(200, 59));
    addFilter.setHorizontalAlignment(SwingConstants.CENTER);
    addFilter.setHorizontalTextPosition(SwingConstants.CENTER);
    addFilter.setText("Insert");
    addFilter.setVerticalAlignment(SwingConstants.CENTER);
    addFilter.addActionListener(new
                                NotchFilterGeneratorPanel_addFilter_actionAdapter
                                (this));
    unit2.setText(" Ohm");
    lastResistancePanel.setPreferredSize(new Dimension(200, 20));
    lastResistancePanel.setLayout(borderLayout7);
    impedanzInput.setOpaque(true);
    impedanzInput.setText("8");
    impedanzInput.setColumns(8);
    impedanzInput.setInputVerifier(new ScientificInputVerifier(1, Float.
        MAX_VALUE,
        "Ohm", 8));
    bmidLabel1.setPreferredSize(new Dimension(60, 15));
    bmidLabel1.setText("Impedance: ");
    bmidLabel1.setVerticalAlignment(SwingConstants.TOP);
    bmidLabel1.setVerticalTextPosition(SwingConstants.CENTER);
    bwidthPanel.add(bwidthLabel, BorderLayout.WEST);
    bwidthPanel.add(notchFreq, BorderLayout.CENTER);
    bwidthPanel.add(unit1, BorderLayout.EAST);
    dampingPanel.add(dampingLabel, BorderLayout.WEST);
    dampingPanel.add(unit3, BorderLayout.EAST);
    dampingPanel.add(dpinput, BorderLayout.CENTER);
    dpinput.add(dampingSlider, BorderLayout.SOUTH);
    dpinput.add(dampingInput, BorderLayout.NORTH);
    bmidFreqPanel.add(highCutFreqLabel, BorderLayout.WEST);
    bmidFreqPanel.add(bandwidth, BorderLayout.CENTER);
    bmidFreqPanel.add(unit, BorderLayout.EAST);
    polePanel.add(poleLabel, BorderLayout.WEST);
    polePanel.add(poleSlider, BorderLayout.CENTER);
    // The values are set after the change listener is attached, so the damping slider writes "6"
    // into dampingInput at once.
    poleSlider.setValue(1);
    dampingSlider.setValue(6);
    // A label spacing of 6 on the 0..24 range gives labels at 0, 6, 12, 18 and 24 dB; the pole
    // slider gets labels 1, 2 and 3.
    dampingSlider.setLabelTable(dampingSlider.createStandardLabels(6));
    poleSlider.setLabelTable(poleSlider.createStandardLabels(1));
    content.add(bwidthPanel, null);
    content.add(bmidFreqPanel, null);
    add(content, BorderLayout.CENTER);
    content.add(polePanel, null);
    content.add(lastResistancePanel, null);
    content.add(dampingPanel, null);
    content.add(addFilter, null);
    lastResistancePanel.add(bmidLabel1, BorderLayout.WEST);
    lastResistancePanel.add(impedanzInput, BorderLayout.CENTER);
    lastResistancePanel.add(unit2, BorderLayout.EAST);
  }

  /**
   * Returns a single capacitor with c = 0.16 / (f * Z); for f = 1900 Hz and Z = 8 Ohm that is 0.16
   * / 15200, about 10.5 µF.
   */
  public LTIElement getHP_First(double trennfreq, double impendance) {
    double c = 0.16 / (trennfreq * impendance);
    return new Capacity(c);
  }

  /**
   * Builds an LBlock with the capacitor first and the inductor second, using l = 0.225 * Z / f and
   * c = 0.1125 / (f * Z); for f = 1000 Hz and Z = 8 Ohm, l = 1.8 mH and c is about 14.1 µF.
   */
  public LTIBlock getHP_Second(double trennfreq, double impendance,
      Point offset) {
    double l = 0.225 * impendance / trennfreq;
    double c = 0.1125 / (trennfreq * impendance);
    return new LBlock(new Capacity(c), new Inductivity(l), offset);
  }

  /**
   * Builds a TBlock of one inductor and two capacitors; for f = 1000 Hz and Z = 8 Ohm, l = 0.96
   * mH, c1 = 0.106 / 8000 (about 13.3 µF) and c2 is about 39.8 µF.
   */
  public LTIBlock getHP_Third(double trennfreq, double impendance,
      Point offset) {
    double l = 0.12 * impendance / trennfreq;
    double c1 = 0.106 / (trennfreq * impendance);
    double c2 = 0.318 / (trennfreq * impendance);
    return new TBlock(new Inductivity(l), new Capacity(c1),
                           new Capacity(c2), offset);
  }

  /**
   * Uses the same values as getHP_Second, but the LBlock takes the inductor first and the
   * capacitor second.
   */
  public LTIBlock getTP_Second(double trennfreq, double impendance,
      Point offset) {
    double l = 0.225 * impendance / trennfreq;
    double c = 0.1125 / (trennfreq * impendance);
    return new LBlock(new Inductivity(l), new Capacity(c), offset);
  }

  /**
   * Returns a single inductor with l = 0.16 * Z / f; for f = 2100 Hz and Z = 8 Ohm that is 1.28 /
   * 2100, about 0.61 mH.
   */
  public LTIElement getTP_First(double trennfreq, double impendance) {
    double l = 0.16 * impendance / trennfreq;
    return new Inductivity(l);
  }

  /**
   * Builds a TBlock of one capacitor and two inductors; for f = 1000 Hz and Z = 8 Ohm, l1 = 1.92
   * mH, l2 = 0.64 mH and c = 0.212 / 8000, about 26.5 µF.
   */
  public LTIBlock getTP_Third(double trennfreq, double impendance,
      Point offset) {
    double l1 = 0.24 * impendance / trennfreq;
    double l2 = 0.08 * impendance / trennfreq;
    double c = 0.212 / (trennfreq * impendance);
    return new TBlock(new Capacity(c), new Inductivity(l1),
                           new Inductivity(l2), offset);
  }

  void dampingSlider_stateChanged(ChangeEvent e) {
    // Only the slider's whole-number value reaches the text; on Insert the handler reads the text,
    // not the slider.
    this.dampingInput.setText(dampingSlider.getValue() + "");
  }

  void addFilter_actionPerformed(ActionEvent e) {
    // The pole slider is limited to 1..3 and snaps to ticks, so order is one of those three
    // values.
    int order = this.poleSlider.getValue();
    double damping = Units.getDoubleValueFromInput(
        this.dampingInput.getText());
    double nf = Units.getDoubleValueFromInput(this.notchFreq.getText());
    double impedance = Units.getDoubleValueFromInput(this.impedanzInput.
        getText());
    double bw = Units.getDoubleValueFromInput(this.bandwidth.
                                              getText());
    // The band is centred on the notch frequency: the defaults of 2000 Hz and 200 Hz give
    // startFreq 1900 Hz and endFreq 2100 Hz.
    double startFreq = nf - bw / 2.0;
    double endFreq = startFreq + bw;
    // A negative bandwidth puts endFreq below startFreq; a bandwidth of twice the notch frequency
    // or more puts the lower edge at or below 0 Hz.
    if (endFreq < startFreq || startFreq <= 0) {
      JOptionPane.showMessageDialog(this,
                                    "Die Bandbreite muss positiv und kleiner als die doppelte Notchfrequenz sein",
                                    "Eingabefehler", JOptionPane.ERROR_MESSAGE);
      return;
    }
    LTIBlock first = null;
    Wire second = new Wire();
    Wire third = new Wire();
    // With one pole, the capacitor is sized from the lower band edge and the inductor from the
    // upper one, and the two are placed in parallel.
    if (order == 1) {
      LTIElement cap = getHP_First(startFreq, impedance);
      LTIElement ind = getTP_First(endFreq, impedance);
      ParallelElement pel = new ParallelElement(new
          LTIElement[] {
          cap,
          ind});
      // A damping of exactly 0 dB adds no resistor.
      if (damping != 0) {
        // parallel resistor limits the notch depth to the requested damping
        double diff = Math.pow(10, -damping / 20);
        // rs = (1 / diff - 1) * Z: for 6 dB, diff = 10^-0.3, about 0.501, so rs is about 0.995 * 8
        // = 7.96 Ohm; 24 dB gives (15.85 - 1) * 8, about 119 Ohm.
        double rs = (1. / diff - 1) * impedance;
        Resistance damp = new Resistance(rs);
        pel.addElement(damp);
      }
      // The parallel group is wrapped in a LineBlock at offset (0, 0) and linked to the right of
      // previous.
      first = new LineBlock(pel, new Point(0, 0));
      previous.insertRight(first);
    }
    // The changed mark is set right before notifying, because Observable-style notification
    // reaches observers only after setChanged.
    obs.setChanged();
    obs.notifyObservers();
  }

}
