/*
 * ChangeListener that forwards each damping slider change to the panel's
 * dampingSlider_stateChanged, which copies the value into the text field.
 */
package filter.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NotchFilterGeneratorPanel_dampingSlider_changeAdapter implements ChangeListener {
  NotchFilterGeneratorPanel adaptee;

  NotchFilterGeneratorPanel_dampingSlider_changeAdapter(NotchFilterGeneratorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.dampingSlider_stateChanged(e);
  }
}
