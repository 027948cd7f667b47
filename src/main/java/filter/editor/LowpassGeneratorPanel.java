/*
 * Builds a Swing form for cutoff frequency, pole count, load impedance and attenuation, and on
 * Insert turns those values into an LC lowpass section of order 1 to 3, optionally followed by a
 * resistive attenuator. The constructor runs jbInit once to lay out fields and wire listeners.
 * addFilter_actionPerformed reads the text fields, builds the section with one of the getTP_
 * helpers, chains blocks with insertRight, and then notifies observers through the shared
 * MyObservable. Observers must be added with addObserver before an insert to hear about it.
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

/**
 * Add a lowpass to the end of the filterset
 */
public class LowpassGeneratorPanel extends JPanel {
	//Observer stuff
	private MyObservable obs = new MyObservable();
	/**
	 * Delegates to obs because Observable keeps setChanged protected, so the wrapper is needed to
	 * fire notifications from this panel.
	 */
	public void addObserver(Observer o){obs.addObserver(o);}
	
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
   * Target passed to insertRight on each insert; it is set only in the constructor, so repeated
   * inserts all attach at this same block.
   */
  private LTIBlock previous;
	JLabel unit2 = new JLabel();
	BorderLayout borderLayout7 = new BorderLayout();
	JPanel lastResistancePanel = new JPanel();
	JTextField impedanzInput = new JTextField();
	JLabel bmidLabel1 = new JLabel();

  public LowpassGeneratorPanel( LTIBlock previous ) {
    this.previous = previous;
    // Exceptions from jbInit are printed and swallowed, so a failure leaves a partly built panel
    // rather than aborting construction.
    try  {
      jbInit();
    }
    catch (Exception ex)  {
      ex.printStackTrace();
    }
  }
  /**
   * Component initialization.
   */
  void jbInit() throws Exception {
    this.setSize(210,250);
    this.setLayout(borderLayout1);

    unit1.setText(" Hz");

    bwidthPanel.setLayout(borderLayout3);

    cutFreq.setOpaque(true);
    cutFreq.setText("200");
    cutFreq.setColumns(8);
    cutFreq.setInputVerifier(new ScientificInputVerifier( 10f, Float.MAX_VALUE, "Hz",200));
    dampingInput.setInputVerifier(new ScientificInputVerifier( 0f, 120f, "dB",0));

    bwidthLabel.setPreferredSize(new Dimension(80, 15));
    bwidthLabel.setText("Cutoff freq.: ");
    bwidthLabel.setVerticalAlignment(SwingConstants.TOP);
    bwidthLabel.setVerticalTextPosition(SwingConstants.CENTER);
    poleLabel.setPreferredSize(new Dimension(80, 15));
    poleLabel.setText("Poles: ");
    poleLabel.setVerticalAlignment(SwingConstants.TOP);
    poleLabel.setVerticalTextPosition(SwingConstants.CENTER);
    polePanel.setLayout(borderLayout4);
    poleSlider.setOrientation(JSlider.HORIZONTAL);
    // The range 1 to 3 matches the three getTP_ branches in addFilter_actionPerformed; a larger
    // maximum would leave first null and insert only the attenuator.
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
    // The slider reaches only 60 dB, while the verifier on dampingInput accepts typed values up to
    // 120 dB.
    dampingSlider.setMaximum(60);
    dampingSlider.setMinimum(0);
    dampingSlider.setMinorTickSpacing(1);
    dampingSlider.setPaintLabels(true);
    dampingSlider.setPaintTicks(false);
    dampingSlider.setPaintTrack(true);
    dampingSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        dampingSlider_stateChanged(e);
      }
    });
    dpinput.setLayout(borderLayout6);
    dpinput.setPreferredSize(new Dimension(100, 59));
    lastResistancePanel.setInputVerifier(new ScientificInputVerifier(1e-13f, 1e13f, "Ohm", 8f));

    dpinput.setInputVerifier(new ScientificInputVerifier( 0f, 120f, "Hz",0));
    dampingPanel.setPreferredSize(new Dimension(200, 59));
    addFilter.setHorizontalAlignment(SwingConstants.CENTER);
    addFilter.setHorizontalTextPosition(SwingConstants.CENTER);
    addFilter.setText("Insert");
    addFilter.setVerticalAlignment(SwingConstants.CENTER);
    addFilter.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addFilter_actionPerformed(e);
      }
    });
    unit2.setText(" Ohm");
    lastResistancePanel.setPreferredSize(new Dimension(200, 20));
    lastResistancePanel.setLayout(borderLayout7);
    impedanzInput.setOpaque(true);
    impedanzInput.setText("8");
    impedanzInput.setColumns(8);
    impedanzInput.setInputVerifier(new ScientificInputVerifier( 1f, Float.MAX_VALUE, "Ohm",8));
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
    // The listener is already attached and the slider's default value of 50 differs from 0, so
    // this fires stateChanged and overwrites the "3" in dampingInput with "0".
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
  
  public LTIBlock getTP_Second(double trennfreq, double impendance, Point offset){
    // Second order: L = 0.225·Z/f and C = 0.1125/(f·Z); with f = 200 Hz and Z = 8 Ohm this gives L
    // = 0.009 H and C ≈ 7.03e-5 F.
    double l  = 0.225 * impendance / trennfreq;
    double c  = 0.1125 / (trennfreq * impendance);
    return new LBlock(new Inductivity(l),new Capacity(c),offset );    
  }

  public LTIBlock getTP_First(double trennfreq, double impendance, Point offset){
    // First order is one series inductor whose reactance equals Z at the cutoff, since 0.16 ≈
    // 1/(2π); 200 Hz and 8 Ohm give L = 0.0064 H.
    double l = 0.16 * impendance / trennfreq; 
    return new LineBlock(new Inductivity(l),offset);
  }
  
  public LTIBlock getTP_Third(double trennfreq, double impendance, Point offset) {
		// Third order: with 200 Hz and 8 Ohm, l1 = 0.0096 H, l2 = 0.0032 H and c ≈ 1.325e-4 F;
		// TBlock takes the capacitor first, then the two inductors.
		double l1  = 0.24 * impendance / trennfreq;
		double l2  = 0.08 * impendance / trennfreq;
		double c = 0.212 / (trennfreq * impendance);
		return new TBlock(new Capacity(c),
		new Inductivity(l1), 
		new Inductivity(l2), offset );
  }

  void dampingSlider_stateChanged(ChangeEvent e) {
    // Copies the integer slider value as text; typing into dampingInput does not move the slider
    // back.
    dampingInput.setText(dampingSlider.getValue()+"");
  }

  void addFilter_actionPerformed(ActionEvent e) {
    // Create A Filter
    int order = poleSlider.getValue();
    // All three fields are parsed only when the button is pressed, so values typed earlier have no
    // effect until then.
    double damping = Units.getDoubleValueFromInput(dampingInput.getText());
    double startFreq = Units.getDoubleValueFromInput(cutFreq.getText());
    double impedance = Units.getDoubleValueFromInput(impedanzInput.getText());

    // Remains null only when the pole slider holds a value outside 1 to 3.
    LTIBlock first = null;
    if(order==1){
      first = getTP_First(startFreq, impedance,  new Point(0,0));
    } else
    if(order==2){
      first = getTP_Second(startFreq, impedance,  new Point(0,0));
    } else 
		if(order==3) {
			first = getTP_Third(startFreq, impedance, new Point(0,0) );
		}
    
		if( first != null) {
		  previous.insertRight(first);
		}
    
    //DAMPING
    if(damping != 0){
      // diff is the voltage ratio 10^(-dB/20), and rp simplifies to Z·diff/(1-diff). If rs is in
      // series and rp shunts a load of Z, the pair passes the ratio diff and presents Z at its
      // input. For 6 dB: diff ≈ 0.501, rs ≈ 3.99 Ohm, rp ≈ 8.03 Ohm at Z = 8.
      double diff = Math.pow(10,-(damping/20));
      double rs = impedance * (1-diff);
      double rp = 1/((1/(impedance) )*((1/diff)-1));
      
      LTIBlock damp = new LBlock(new Resistance(rs),
                                                 new Resistance(rp),
                                                 new Point(0,0) );
					LTIBlock current;
					// The attenuator goes after the new lowpass section when one was built,
					// otherwise directly after previous.
					if(first!=null) current = first;
					else current = previous;
          current.insertRight( damp );

    }
    
    
    
    //send dataupdated
    obs.setChanged();
    // Delivers only because setChanged ran first; Observable clears the changed flag after
    // notifying, so each insert needs both calls.
    obs.notifyObservers();
    
  }
}
