/*
 * Passes Insert button presses on to the generator panel's handler, which builds and inserts the
 * filter section.
 */
package filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighpassGeneratorPanel_addFilter_actionAdapter implements ActionListener
{
    HighpassGeneratorPanel adaptee;

    HighpassGeneratorPanel_addFilter_actionAdapter(HighpassGeneratorPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.addFilter_actionPerformed(e);
    }
}
