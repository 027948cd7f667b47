/*
 * Models a capacitor as a circuit element. It gives the complex impedance that the enclosing
 * blocks build their matrices from, writes its value as an XML tag, and paints a two-plate symbol
 * along the wire position that the parent layout set. It has no children, so a hit test just
 * returns the element itself.
 */
package filter.elements;

import filter.utils.Complex;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

public class Capacity extends LTIElement {
  public Capacity(double capacityValue){
    super(capacityValue, "F", "C", "Capacitor");
  }

  public Complex getZResistance(double omega){
    // The impedance is -j/(ωC). For example, C = 1e-6 F and ω = 1000 give 0 - j1000 Ω. A zero ω or
    // a zero value does not throw, because double division by zero gives an imaginary part of
    // negative infinity.
    return new Complex(0, -1/(omega * this.value));
  }

  public String getXMLString(){
    return "<Capacity value=\""+this.value+"\" />";
  }

  public LTIElement getElementAt(Point p) {
    return this;
  }

  public void draw(Graphics2D g){
    super.draw(g);
    g.setColor(symbolColor);
    Dimension bounds = getDimension();
    if (isHorizontal){
      int xoff1 = this.offset.x;    int xoff2 = bounds.width + this.offset.x;
      // Left edge of a symbol box of ELEMENT_BOUNDS width, centred in the element's bounds. The
      // plates sit 8 and 12 pixels into that box, leaving a 4-pixel gap.
      int middleXoff = bounds.width/2+this.offset.x - LTIElement.ELEMENT_BOUNDS.width/2;
      // Top of the symbol box, centred on the wire. Each plate runs from 2 to 17 pixels below it.
      int yoff2 = this.wirePos - LTIElement.ELEMENT_BOUNDS.height /2;
      g.drawLine(xoff1, wirePos,      middleXoff+8, wirePos);
      g.drawLine(middleXoff+8, yoff2 + 2, middleXoff+8, yoff2+17);
      g.drawLine(middleXoff+12, yoff2 + 2, middleXoff+12, yoff2+17);
      g.drawLine(middleXoff+12,wirePos,      xoff2, wirePos);
    } else {
      int yoff1 = this.offset.y;    int yoff2 = bounds.height + this.offset.y;
      int middleYoff = bounds.height/2+this.offset.y - LTIElement.ELEMENT_BOUNDS.height/2;
      // In the vertical case the same gap sits between two 10-pixel horizontal plates centred on
      // the wire's x position.
      g.drawLine(wirePos,yoff1,      wirePos,middleYoff+8);
      g.drawLine(wirePos-5, middleYoff+8, wirePos+5, middleYoff+8);
      g.drawLine(wirePos-5, middleYoff+12, wirePos+5,  middleYoff+12);
      g.drawLine(wirePos,middleYoff+12,      wirePos, yoff2);
    }
    drawBounds(g);
    drawValue(g);
  }
}
