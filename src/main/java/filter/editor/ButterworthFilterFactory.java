package filter.editor;

import filter.elements.LTIBlock;
import filter.options.AddFilterOption;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Frame offering lowpass, highpass, bandpass and notch generators in tabs, all inserting into the
 * same previous block.
 */
public class ButterworthFilterFactory extends JFrame implements Observer {
  JPanel content = new JPanel();
  JTabbedPane filterTabber = new JTabbedPane();
  private LTIBlock previous;
  private AddFilterOption father;

  /**
   * Constructor with primary and secondary schematic
   * @param previous Secondary schematic
   * @param father Father of this frame; necessary
   * for generating event when filter selected to close
   */
  public ButterworthFilterFactory(LTIBlock previous, AddFilterOption father) {
    // jbInit packs and shows the frame, so it appears as soon as it is built.
    this.previous = previous;
    this.father = father;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Function sent by observed objects when action has been taken
   * @param obs
   * @param o
   */
  public void update(Observable obs, Object o) {
    // Called after any panel's accepted Insert; passes the choice on to father.
    this.father.notifyFilterChoosed();
  }
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Init function for JFrame
   */
  void jbInit() throws Exception {
    this.content.setLayout(borderLayout1);
    this.setResizable(false);
    this.setTitle("Butterworth");
    filterTabber.setPreferredSize(new Dimension(250,260));
    LowpassGeneratorPanel lp = new LowpassGeneratorPanel(previous);
    HighpassGeneratorPanel hp = new HighpassGeneratorPanel(previous);
    BandpassGeneratorPanel bp = new BandpassGeneratorPanel(previous);
    NotchFilterGeneratorPanel nf=new NotchFilterGeneratorPanel(previous);
    // Registering on all four panels lets an Insert in any tab reach update.
    nf.addObserver(this);
    lp.addObserver(this);
    hp.addObserver(this);
    bp.addObserver(this);
    this.filterTabber.add(lp,"Lowpass");
    this.filterTabber.add(hp,"Highpass");
    this.filterTabber.add(bp,"Bandpass");
    this.filterTabber.add(nf,"Notch");

    this.content.add(filterTabber, BorderLayout.NORTH);
    this.getContentPane().add(content);
    // pack sizes the frame from the 250x260 tab area before it is shown, since the frame cannot be
    // resized.
    this.pack();
    this.show();
  }
}
