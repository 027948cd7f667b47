/*
 * Models an inductor as a circuit element. It gives the impedance used by block matrices, writes
 * its value as an XML tag, and draws a three-loop coil on the wire position from the parent
 * layout, turned to match the element's orientation.
 */
package filter.elements;

import filter.utils.Complex;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

public class Inductivity extends LTIElement {
  public Inductivity (double inductivityValue) {
    super (inductivityValue, "H", "L", "Inductor");
  }

  public Complex getZResistance (double omega) {
    // The impedance is jωL. For example, L = 0.01 H and ω = 1000 give j10 Ω, and ω = 0 gives zero.
    return new Complex (0, omega * this.value);
  }

  public LTIElement getElementAt (Point p) {
    return this;
  }

  public String getXMLString() {
    return "<Inductivity value=\""+this.value+"\" />";
  }

  public void draw (Graphics2D g) {
    super.draw (g);
    g.setColor (symbolColor);
    Dimension bounds = getDimension();

    if (isHorizontal) {
      int xoff1 = this.offset.x;
      int xoff2 = bounds.width + this.offset.x;
      int middleXoff = bounds.width/2+this.offset.x - LTIElement.ELEMENT_BOUNDS.width/2;
      // Three 6-pixel half circles at offsets 1, 7 and 13 touch end to end, so the coil spans
      // about 1 to 19 pixels of the centred symbol box.
      g.drawArc (middleXoff + 1, wirePos-3, 6, 6, 0 , 180);
      g.drawArc (middleXoff + 7, wirePos-3, 6, 6, 0 , 180);
      g.drawArc (middleXoff + 13, wirePos-3, 6, 6, 0 , 180);

      // The leads stop at the coil's start and resume at the far edge of the symbol box.
      g.drawLine (xoff1, wirePos,      middleXoff+1, wirePos);
      g.drawLine (middleXoff + LTIElement.ELEMENT_BOUNDS.width,wirePos,      xoff2, wirePos);
    } else {
      int yoff1 = this.offset.y;
      int yoff2 = bounds.height + this.offset.y;
      int middleYoff = bounds.height/2+this.offset.y - LTIElement.ELEMENT_BOUNDS.height/2;
      // Arcs from 90 to 270 degrees bulge to the left of the vertical wire.
      g.drawArc (wirePos-3, middleYoff + 1, 6, 6, 90 , 180);
      g.drawArc (wirePos-3, middleYoff + 7, 6, 6, 90 , 180);
      g.drawArc (wirePos-3, middleYoff +13, 6, 6, 90 , 180);

      g.drawLine (wirePos,yoff1,      wirePos,middleYoff);
      g.drawLine (wirePos,middleYoff + LTIElement.ELEMENT_BOUNDS.height,      wirePos, yoff2);
    }
    drawBounds (g);
    drawValue (g);
  }
}
