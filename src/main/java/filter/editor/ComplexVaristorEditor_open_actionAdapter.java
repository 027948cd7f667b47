package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//! \cond NO_DOC
class ComplexVaristorEditor_open_actionAdapter implements ActionListener {
  ComplexVaristorEditor adaptee;

  /**
   * Passes clicks on the open button on to open_actionPerformed of the editor.
   */
  ComplexVaristorEditor_open_actionAdapter(ComplexVaristorEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.open_actionPerformed(e);
  }
}
//! \endcond
