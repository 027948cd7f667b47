/*
 * Base for popup editors of one element: it keeps the element in current and listens to its own
 * popup events, leaving the listener methods to subclasses.
 */
package filter.editor;

import filter.elements.LTIElement;

import javax.swing.event.PopupMenuListener;

public abstract class LTIElementEditor extends ObservablePopupMenu implements PopupMenuListener
{
        protected LTIElement current;

        public LTIElementEditor(LTIElement current)
        {
                this.current = current;
                this.addPopupMenuListener(this);
        }

}
