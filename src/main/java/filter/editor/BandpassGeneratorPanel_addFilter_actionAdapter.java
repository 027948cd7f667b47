/*
 * Forwards clicks on the panel's Insert button to
 * BandpassGeneratorPanel.addFilter_actionPerformed, letting that package-private handler serve as
 * an ActionListener.
 */
package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BandpassGeneratorPanel_addFilter_actionAdapter implements ActionListener {
  BandpassGeneratorPanel adaptee;

  BandpassGeneratorPanel_addFilter_actionAdapter(BandpassGeneratorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addFilter_actionPerformed(e);
  }
}
