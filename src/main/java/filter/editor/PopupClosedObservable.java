/*
 * Observable that marks itself changed and notifies every observer in one call.
 */
package filter.editor;

import java.util.Observable;

public class PopupClosedObservable extends Observable {

  public void notifyPopupClosed() {
    setChanged();
    notifyObservers();
  }

  /**
   * Widens the protected Observable method to public.
   */
  public void setChanged() {
    super.setChanged();
  }
}
