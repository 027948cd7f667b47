/*
 * Popup menu that passes notifyPopupClosed calls on to observers registered through a
 * PopupClosedObservable.
 */
package filter.editor;

import java.util.Observer;

import javax.swing.JPopupMenu;

public class ObservablePopupMenu extends JPopupMenu {

  private PopupClosedObservable obs = new PopupClosedObservable();

  public void addPopupCloseObserver(Observer o) {
    obs.addObserver(o);
  }

  public void notifyPopupClosed() {
    obs.notifyPopupClosed();
  }
}
