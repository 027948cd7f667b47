/*
 * Passes clicks on the remove button on to removeRow_actionPerformed of the editor it was built
 * with.
 */
package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//! \cond NO_DOC
class ComplexVaristorEditor_removeRow_actionAdapter implements ActionListener {
  ComplexVaristorEditor adaptee;

  ComplexVaristorEditor_removeRow_actionAdapter(ComplexVaristorEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.removeRow_actionPerformed(e);
  }
}
//! \endcond
