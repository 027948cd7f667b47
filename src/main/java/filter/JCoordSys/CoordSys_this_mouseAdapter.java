package filter.JCoordSys;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards press and release events to CoordSys, which shows and hides the crosshair.
 */
class CoordSys_this_mouseAdapter extends MouseAdapter {

  CoordSys adaptee;

  CoordSys_this_mouseAdapter(CoordSys adaptee) {
    this.adaptee = adaptee;
  }

  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
}
