/*
 * Forwards change events from the damping slider to
 * BandpassGeneratorPanel.dampingSlider_stateChanged, which copies the slider value into the
 * damping text field.
 */
package filter.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BandpassGeneratorPanel_dampingSlider_changeAdapter implements ChangeListener {
  BandpassGeneratorPanel adaptee;

  BandpassGeneratorPanel_dampingSlider_changeAdapter(BandpassGeneratorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.dampingSlider_stateChanged(e);
  }
}
