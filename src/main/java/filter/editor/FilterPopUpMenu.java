/*
 * Popup menu that, when a close observer is added, also subscribes it to every Option in its menu
 * tree, and notifies close observers when it becomes invisible.
 */
package filter.editor;

import filter.options.Option;

import java.util.Observer;

import javax.swing.MenuElement;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class FilterPopUpMenu extends ObservablePopupMenu implements PopupMenuListener
{

  public FilterPopUpMenu()
  {
    this.addPopupMenuListener(this);
  }

  public void addPopupCloseObserver(Observer o)
  {
    this.addObserverToOptions(o);
    super.addPopupCloseObserver(o);
  }

  private void addObserverToOptions(Observer o)
  {
    this.addObserverToOptions(o, this.getSubElements());
  }

  private void removeObserverFromOptions(Observer o)
  {
    this.removeObserverFromOptions(o, this.getSubElements());
  }


  /**
   * Depth-first over the menu tree: elements that are not Options fail the cast and are skipped,
   * but their children are still visited.
   */
  private void addObserverToOptions(Observer o, MenuElement[] current)
  {
    for (int i = 0; i < current.length; i++)
    {
      try
      {
        Option opt = (Option) current[i];
        opt.addObserver(o);
      }
      catch (ClassCastException cce)
      {}

      this.addObserverToOptions(o, current[i].getSubElements());
    }
  }

  /**
   * Mirrors the recursive add, unsubscribing the observer from each Option.
   */
  private void removeObserverFromOptions(Observer o, MenuElement[] current)
  {
    for (int i = 0; i < current.length; i++)
    {
      try
      {
        Option opt = (Option) current[i];
        opt.removeObserver(o);
      }
      catch (ClassCastException cce)
      {}

      this.removeObserverFromOptions(o, current[i].getSubElements());
    }
  }


  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {

  }

  /**
   * Close observers are told here, as the menu is about to be hidden.
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
  {
    this.notifyPopupClosed();
  }

  public void popupMenuCanceled(PopupMenuEvent e)
  {

  }
}
