/*
 * Passes damping slider changes to the generator panel, which copies the value into the damping
 * field.
 */
package filter.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HighpassGeneratorPanel_dampingSlider_changeAdapter implements ChangeListener
{
    HighpassGeneratorPanel adaptee;

    HighpassGeneratorPanel_dampingSlider_changeAdapter(HighpassGeneratorPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e)
    {
        adaptee.dampingSlider_stateChanged(e);
    }
}
