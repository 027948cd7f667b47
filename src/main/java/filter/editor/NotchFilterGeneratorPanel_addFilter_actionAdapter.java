/*
 * ActionListener that forwards each Insert button click to the panel's addFilter_actionPerformed;
 * jbInit registers it on that button.
 */
package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotchFilterGeneratorPanel_addFilter_actionAdapter implements ActionListener {
  NotchFilterGeneratorPanel adaptee;

  NotchFilterGeneratorPanel_addFilter_actionAdapter(NotchFilterGeneratorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addFilter_actionPerformed(e);
  }
}
