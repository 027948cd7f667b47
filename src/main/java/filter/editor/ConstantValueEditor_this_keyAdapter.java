/*
 * Passes typed keys on to this_keyTyped of the ConstantValueEditor it was built with, which reacts
 * only to Enter.
 */
package filter.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//! \cond NO_DOC
class ConstantValueEditor_this_keyAdapter extends KeyAdapter {
  ConstantValueEditor adaptee;

  ConstantValueEditor_this_keyAdapter(ConstantValueEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.this_keyTyped(e);
  }
}
//! \endcond
