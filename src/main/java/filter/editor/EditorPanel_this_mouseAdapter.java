/*
 * Forwards mouse presses and clicks on the editor panel to its handlers; the panel's jbInit
 * registers it.
 */
package filter.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditorPanel_this_mouseAdapter extends MouseAdapter
{
    EditorPanel adaptee;

    EditorPanel_this_mouseAdapter(EditorPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e)
    {
        adaptee.this_mousePressed(e);
    }
    
    public void mouseClicked(MouseEvent e)
    {
      adaptee.this_mouseClicked(e);
    }
}
