/*
 * Builds a Swing form for a bandpass made of a highpass section at the lower cutoff and a lowpass
 * section at the upper cutoff, each of order 1 to 3, plus an optional resistive damping pad.
 * Pressing Insert parses the text fields and builds the sections through the getHP_* and getTP_*
 * helpers. It then inserts them with insertRight into the LTIBlock given to the constructor and
 * notifies the observers registered through addObserver. The damping slider only writes its value
 * into the damping text field, and the handler reads that field.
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

public class BandpassGeneratorPanel extends JPanel {
	
	/**
	 * Observers hear of every accepted Insert, including one that only adds damping; they are not
	 * notified when the cutoff check rejects the input.
	 */
	private MyObservable obs = new MyObservable();
	
	public void addObserver(Observer o) {
		this.obs.addObserver(o);
	}
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel bmidFreqPanel = new JPanel();
  JTextField highCutFreq = new JTextField();
  JLabel unit = new JLabel();
  JLabel highCutFreqLabel = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel content = new JPanel();
  JLabel unit1 = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel bwidthPanel = new JPanel();
  JTextField lowCutFreq = new JTextField();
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
   * Block that receives the generated sections through insertRight; set once by the constructor.
   */
  private LTIBlock previous;
  JLabel unit2 = new JLabel();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel lastResistancePanel = new JPanel();
  JTextField impedanzInput = new JTextField();
  JLabel bmidLabel1 = new JLabel();

  /**
   * Constructor with primary sub-schematic
   * @param previous Schematic to be sub-shematic
   */
  public BandpassGeneratorPanel(LTIBlock previous) {
    this.previous = previous;
    // An exception while building the components is only printed, so the panel is still
    // constructed but may be incomplete.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /*
   * Init-Function; adds all the components and initializes
   * them
   */
  void jbInit() throws Exception {
    this.setSize(210, 250);
    this.setLayout(this.borderLayout1);
    this.highCutFreq.setOpaque(true);
    this.highCutFreq.setText("2000");
    this.highCutFreq.setColumns(8);
    this.unit.setText(" Hz");
    this.highCutFreqLabel.setForeground(Color.black);
    this.highCutFreqLabel.setPreferredSize(new Dimension(111, 15));
    this.highCutFreqLabel.setText("Upper cutoff freq.: ");
    this.highCutFreqLabel.setVerticalAlignment(SwingConstants.TOP);
    this.highCutFreqLabel.setVerticalTextPosition(SwingConstants.CENTER);
    this.bmidFreqPanel.setLayout(this.borderLayout2);
    highCutFreq.setInputVerifier(new ScientificInputVerifier(1,Float.MAX_VALUE,"Hz",2000));
    dampingInput.setInputVerifier(new ScientificInputVerifier(0,120,"dB",0));
    this.unit1.setText(" Hz");
    this.bwidthPanel.setLayout(this.borderLayout3);
    this.lowCutFreq.setOpaque(true);
    this.lowCutFreq.setText("200");
    this.lowCutFreq.setColumns(8);
    lowCutFreq.setInputVerifier(new ScientificInputVerifier(10,Float.MAX_VALUE,"Hz",200));
    this.bwidthLabel.setPreferredSize(new Dimension(111, 15));
    this.bwidthLabel.setText("Lower cutoff freq.: ");
    this.bwidthLabel.setVerticalAlignment(SwingConstants.TOP);
    this.bwidthLabel.setVerticalTextPosition(SwingConstants.CENTER);
    this.poleLabel.setPreferredSize(new Dimension(60, 15));
    this.poleLabel.setText("Poles: ");
    this.poleLabel.setVerticalAlignment(SwingConstants.TOP);
    this.poleLabel.setVerticalTextPosition(SwingConstants.CENTER);
    this.polePanel.setLayout(this.borderLayout4);
    this.poleSlider.setOrientation(SwingConstants.HORIZONTAL);
    this.poleSlider.setMaximum(3);
    this.poleSlider.setMinimum(1);
    this.poleSlider.setSnapToTicks(true);
    this.poleSlider.setPaintLabels(true);
    this.poleSlider.setPaintTrack(true);
    this.poleSlider.setPreferredSize(new Dimension(50, 35));
    this.polePanel.setPreferredSize(new Dimension(200, 50));
    this.content.setPreferredSize(new Dimension(210, 400));
    this.bmidFreqPanel.setPreferredSize(new Dimension(200, 20));
    this.bwidthPanel.setPreferredSize(new Dimension(200, 20));
    this.dampingLabel.setPreferredSize(new Dimension(60, 15));
    this.dampingLabel.setText("Dämpfung: ");
    this.dampingLabel.setVerticalAlignment(SwingConstants.TOP);
    this.dampingLabel.setVerticalTextPosition(SwingConstants.CENTER);
    this.dampingPanel.setLayout(this.borderLayout5);
    this.unit3.setText(" dB");
    this.unit3.setVerticalAlignment(SwingConstants.TOP);
    this.dampingInput.setOpaque(true);
    // This initial 3 does not last: dampingSlider.setValue(0) later in this method moves the
    // slider off its default value and fires the change listener registered below, which writes 0
    // here.
    this.dampingInput.setText("3");
    this.dampingInput.setColumns(8);
    // The slider covers whole decibels from 0 to 60.
    this.dampingSlider.setMaximum(60);
    this.dampingSlider.setMinimum(0);
    this.dampingSlider.setMinorTickSpacing(1);
    this.dampingSlider.setPaintLabels(true);
    this.dampingSlider.setPaintTicks(false);
    this.dampingSlider.setPaintTrack(true);
    this.dampingSlider.addChangeListener(new
                                         BandpassGeneratorPanel_dampingSlider_changeAdapter(this));
    this.dpinput.setLayout(this.borderLayout6);
    this.dpinput.setPreferredSize(new Dimension(100, 59));
    lastResistancePanel.setInputVerifier(new ScientificInputVerifier(1E-13f,1E13f,"Ohm",8));
    this.dpinput.setInputVerifier(new ScientificInputVerifier(0,120,"Hz",0));
    this.dampingPanel.setPreferredSize(new Dimension(200, 59));
    this.addFilter.setHorizontalAlignment(SwingConstants.CENTER);
    this.addFilter.setHorizontalTextPosition(SwingConstants.CENTER);
    this.addFilter.setText("Insert");
    this.addFilter.setVerticalAlignment(SwingConstants.CENTER);
    this.addFilter.addActionListener(new
                                     BandpassGeneratorPanel_addFilter_actionAdapter(this));
    this.unit2.setText(" Ohm");
    this.lastResistancePanel.setPreferredSize(new Dimension(200, 20));
    this.lastResistancePanel.setLayout(this.borderLayout7);
    this.impedanzInput.setOpaque(true);
    this.impedanzInput.setText("8");
    this.impedanzInput.setColumns(8);
    impedanzInput.setInputVerifier(new ScientificInputVerifier(1,Float.MAX_VALUE,"Ohm",8));
    this.bmidLabel1.setPreferredSize(new Dimension(60, 15));
    this.bmidLabel1.setText("Impedance: ");
    this.bmidLabel1.setVerticalAlignment(SwingConstants.TOP);
    this.bmidLabel1.setVerticalTextPosition(SwingConstants.CENTER);
    this.bwidthPanel.add(this.bwidthLabel, BorderLayout.WEST);
    this.bwidthPanel.add(this.lowCutFreq,  BorderLayout.CENTER);
    this.bwidthPanel.add(this.unit1, BorderLayout.EAST);
    this.dampingPanel.add(this.dampingLabel, BorderLayout.WEST);
    this.dampingPanel.add(this.unit3,  BorderLayout.EAST);
    this.dampingPanel.add(this.dpinput, BorderLayout.CENTER);
    this.dpinput.add(this.dampingSlider, BorderLayout.SOUTH);
    this.dpinput.add(this.dampingInput, BorderLayout.NORTH);
    this.bmidFreqPanel.add(this.highCutFreqLabel, BorderLayout.WEST);
    this.bmidFreqPanel.add(this.highCutFreq,  BorderLayout.CENTER);
    this.bmidFreqPanel.add(this.unit, BorderLayout.EAST);
    this.polePanel.add(this.poleLabel, BorderLayout.WEST);
    this.polePanel.add(this.poleSlider, BorderLayout.CENTER);
    // Orders 1 to 3 match the three branches in addFilter_actionPerformed; first order is
    // preselected.
    this.poleSlider.setValue(1);
    this.dampingSlider.setValue(0);
    // Standard labels every 12 dB give 0, 12, 24, 36, 48 and 60.
    this.dampingSlider.setLabelTable(dampingSlider.createStandardLabels(12));
    this.poleSlider.setLabelTable(poleSlider.createStandardLabels(1));
    // content keeps JPanel's default FlowLayout, so the rows show in the order added: lower
    // cutoff, upper cutoff, poles, impedance, damping, then the Insert button.
    this.content.add(this.bwidthPanel, null);
    this.content.add(this.bmidFreqPanel, null);
    add(this.content, BorderLayout.CENTER);
    this.content.add(this.polePanel, null);
    this.content.add(this.lastResistancePanel, null);
    this.content.add(this.dampingPanel, null);
    this.content.add(this.addFilter, null);
    this.lastResistancePanel.add(this.bmidLabel1, BorderLayout.WEST);
    this.lastResistancePanel.add(this.impedanzInput, BorderLayout.CENTER);
    this.lastResistancePanel.add(this.unit2, BorderLayout.EAST);
  }

  /**
   * Returns edgeblock: Highpass-part of bandpass; first order filter
   * @param trennfreq lower cutoff frequency
   * @param impedance impendance matching
   * @param offset offset of the element
   * @return Edgeblock for highpass filter; first order
   */
  public LTIBlock getHP_First(double trennfreq, double impedance,Point offset) {
    // Example with the default 200 Hz and 8 Ohm: c = 0.16 / 1600 = 1e-4 F, that is 100 µF.
    double c = 0.16/(trennfreq * impedance);
    return new LineBlock(new Capacity(c),offset);
  }

  /**
   * Returns edgeblock: Highpass-part of bandpass; second order filter
   * @param trennfreq lower cutoff frequency
   * @param impedance impendance matching
   * @param offset offset of the element
   * @return Edgeblock for highpass filter; second order
   */

  public LTIBlock getHP_Second(double trennfreq, double impedance,Point offset) {
    // At 200 Hz and 8 Ohm: l = 0.225 × 8 / 200 = 0.009 H and c = 0.1125 / 1600 ≈ 70.3 µF. The
    // capacitor is passed to LBlock first; getTP_Second uses the same coefficients with the two
    // elements swapped.
    double l = 0.225*impedance / trennfreq;
    double c = 0.1125 / (trennfreq * impedance);
    return new LBlock(new Capacity(c),new Inductivity(l),offset);
  }

  /**
   * Returns edgeblock: Highpass-part of bandpass; third order filter
   * @param trennfreq lower cutoff frequency
   * @param impedance impendance matching
   * @param offset offset of the element
   * @return Edgeblock for highpass filter; third order
   */

  public LTIBlock getHP_Third(double trennfreq, double impedance,Point offset) {
    // At 200 Hz and 8 Ohm: l = 0.0048 H, c1 ≈ 66.3 µF and c2 ≈ 199 µF; TBlock receives the
    // inductor followed by the two capacitors.
    double l = 0.12*impedance/trennfreq;
    double c1= 0.106/ (trennfreq * impedance);
    double c2 = 0.318/ (trennfreq * impedance);
    return new TBlock(new Inductivity(l),new Capacity(c1),new Capacity(c2),offset);
  }

  /**
   * Returns edgeblock: Lowpass-part of bandpass; second order filter
   * @param trennfreq upper cutoff frequency
   * @param impedance impendance matching
   * @param offset offset of the element
   * @return Edgeblock for lowpass filter; second order
   */

  public LTIBlock getTP_Second(double trennfreq,double impedance,Point offset) {
    // At the default 2000 Hz and 8 Ohm: l = 0.225 × 8 / 2000 = 0.0009 H and c = 0.1125 / 16000 ≈
    // 7.03 µF, with the inductor passed first.
    double l= 0.225*impedance / trennfreq ;
    double c = 0.1125/ (trennfreq * impedance);
    return  new LBlock(new Inductivity(l),new Capacity(c),offset);
  }

  /**
   * Returns edgeblock: Lowpass-part of bandpass; first order filter
   * @param trennfreq upper cutoff frequency
   * @param impedance impendance matching
   * @param offset offset of the element
   * @return Edgeblock for lowpass filter; first order
   */

  public LTIBlock getTP_First(double trennfreq,double impedance,Point offset) {
      // At 2000 Hz and 8 Ohm: l = 0.16 × 8 / 2000 = 0.00064 H.
      double l = 0.16*impedance/trennfreq;
      return new LineBlock(new Inductivity(l),offset);
    }

  /**
   * Returns edgeblock: Lowpass-part of bandpass; third order filter
   * @param trennfreq upper cutoff frequency
   * @param impedance impendance matching
   * @param offset offset of the element
   * @return Edgeblock for lowpass filter; third order
   */

  public LTIBlock getTP_Third(double trennfreq,double impedance,Point offset) {
    // At 2000 Hz and 8 Ohm: l1 = 0.00096 H, l2 = 0.00032 H and c = 0.212 / 16000 ≈ 13.3 µF; TBlock
    // receives the capacitor first, mirroring getHP_Third.
    double l1 = 0.24*impedance/trennfreq;
    double l2= 0.08*impedance/trennfreq;
    double c = 0.212 / (trennfreq * impedance);
    return new TBlock(new Capacity(c), new Inductivity(l1),new Inductivity(l2),offset);
  }


   void dampingSlider_stateChanged(ChangeEvent e) {
     // A value typed into the field stays until the slider moves again and overwrites it.
     this.dampingInput.setText(dampingSlider.getValue()+"");
   }


   void addFilter_actionPerformed(ActionEvent e) {
     // Order comes from the pole slider; frequencies, impedance and damping are parsed from the
     // text fields, so the damping slider matters only through the text it wrote.
     int order=poleSlider.getValue();
     double damping=Units.getDoubleValueFromInput(dampingInput.getText());
     double startFreq=Units.getDoubleValueFromInput(lowCutFreq.getText());
     double impedance=Units.getDoubleValueFromInput(impedanzInput.getText());
     double endFreq=Units.getDoubleValueFromInput(highCutFreq.getText());

     // Equal cutoffs pass. Only an upper cutoff below the lower one is rejected, before anything
     // is inserted or any observer is notified.
     if (endFreq<startFreq) {
       JOptionPane.showMessageDialog(this,"Untere Trennfrequenz muss kleiner oder gleich der Startfrequenz sein","Eingabefehler",JOptionPane.ERROR_MESSAGE);
       return;
     }

     LTIBlock first=null,second=null,backup=null;
     // Both sections share the order and the impedance; the highpass uses the lower cutoff and the
     // lowpass the upper cutoff.
     if (order == 1) {
         first = getHP_First(startFreq, impedance,new Point(0,0));
         second = getTP_First(endFreq, impedance,new Point(0,0));
       } else if (order == 2) {
         first = getHP_Second(startFreq, impedance,new Point(0,0));
         second = getTP_Second(endFreq, impedance,new Point(0,0));
       } else if (order == 3) {
         first = getHP_Third(startFreq, impedance,new Point(0,0));
         second = getTP_Third(endFreq, impedance,new Point(0,0));
       }
      // Both sections are inserted on previous, the highpass first; if no order branch matched,
      // nothing is inserted.
      if(first!=null&&second!=null){
        previous.insertRight(first);
        previous.insertRight(second);
      }


      // Zero damping is skipped: diff would be 1, which gives rs = 0 and a division by zero for
      // rp.
      if(damping!=0.0){
        // resistive L-pad giving the requested damping at the given impedance
        double diff = Math.pow(10, -damping / 20);
        // For 6 dB at 8 Ohm: diff ≈ 0.501, rs ≈ 8 × 0.499 ≈ 3.99 Ohm and rp = 1 / (0.125 × (1.996
        // − 1)) ≈ 8.03 Ohm.
        double rs = impedance * (1 - diff);
        double rp = 1 / ( (1 / impedance) * ( (1 / diff) -1));
        LTIBlock damp = new LBlock(new Resistance(rs),
                                   new Resistance(rp), new Point(0, 0)); //dp
        // The pad is inserted on the lowpass block when one was built, otherwise on previous.
        LTIBlock current=second;
        if(second!=null)
          current=second;
        else
          current=previous;
        current.insertRight(damp);
    }
       // The changed flag is set before notifying, so registered observers receive the update.
       obs.setChanged();
     obs.notifyObservers();
   }
}
