/*
 * Forwards mouse drags on a CoordSys to its this_mouseDragged, which moves the highlighting
 * crosshair.
 */
package filter.JCoordSys;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CoordSys_this_mouseMotionAdapter extends MouseMotionAdapter {
  
  CoordSys adaptee;
  
  CoordSys_this_mouseMotionAdapter(CoordSys adaptee) {
    this.adaptee = adaptee;
  }
  
  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
}
