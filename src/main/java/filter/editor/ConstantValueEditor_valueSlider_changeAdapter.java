/*
 * Passes each slider change on to valueSlider_stateChanged of the ConstantValueEditor it was built
 * with, which rewrites the text field.
 */
package filter.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//! \cond NO_DOC
class ConstantValueEditor_valueSlider_changeAdapter implements ChangeListener {
  ConstantValueEditor adaptee;

  ConstantValueEditor_valueSlider_changeAdapter(ConstantValueEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.valueSlider_stateChanged(e);
  }
}
//! \endcond
