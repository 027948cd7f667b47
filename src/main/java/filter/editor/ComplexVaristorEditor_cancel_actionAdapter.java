/*
 * Passes clicks on the close button on to cancel_actionPerformed of the editor it was built with.
 */
package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//! \cond NO_DOC
class ComplexVaristorEditor_cancel_actionAdapter implements ActionListener {
  ComplexVaristorEditor adaptee;

  ComplexVaristorEditor_cancel_actionAdapter(ComplexVaristorEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancel_actionPerformed(e);
  }
}
//! \endcond
