/*
 * Forwards mouse moves over the editor panel to its handler; drags are not handled.
 */
package filter.editor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EditorPanel_this_mouseMotionAdapter extends MouseMotionAdapter
{
    EditorPanel adaptee;

    EditorPanel_this_mouseMotionAdapter(EditorPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent e)
    {
        adaptee.this_mouseMoved(e);
    }
}
