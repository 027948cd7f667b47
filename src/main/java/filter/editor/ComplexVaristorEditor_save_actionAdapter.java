package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//! \cond NO_DOC
class ComplexVaristorEditor_save_actionAdapter implements ActionListener {
  ComplexVaristorEditor adaptee;

  /**
   * Passes clicks on the save button on to save_actionPerformed of the editor.
   */
  ComplexVaristorEditor_save_actionAdapter(ComplexVaristorEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.save_actionPerformed(e);
  }
}
//! \endcond
