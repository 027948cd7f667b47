/*
 * Passes clicks on the add button on to addRow_actionPerformed of the editor it was built with.
 */
package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//! \cond NO_DOC
class ComplexVaristorEditor_addRow_actionAdapter implements ActionListener {
  ComplexVaristorEditor adaptee;

  ComplexVaristorEditor_addRow_actionAdapter(ComplexVaristorEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addRow_actionPerformed(e);
  }
}
//! \endcond
