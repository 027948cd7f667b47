/*
 * Models a plain connection: an element with zero impedance at every omega, not editable,
 * serialised as an empty Wire tag, and drawn as a single line along its wire position.
 */
package filter.elements;

import filter.utils.Complex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public class Wire extends LTIElement
{
  public Wire()
  {
    super(0,"Ohm","Wire","Wire");
    this.editable = false;
  }
  /* (non-Javadoc)
   * @see filter.elements.LTIElement#getElementAt(java.awt.Point)
   */
  public LTIElement getElementAt(Point p)
  {
    // Any hit inside a wire selects the wire itself.
    return this;
  }

  /* (non-Javadoc)
   * @see filter.elements.LTIElement#getXMLString()
   */
  public String getXMLString()
  {
    return "<Wire />";
  }

  /* (non-Javadoc)
   * @see filter.elements.LTIElement#getZResistance(double)
   */
  public Complex getZResistance(double omega)
  {
    return (new Complex(0d,0d));
  }

  /* (non-Javadoc)
   * @see filter.elements.LTIElement#draw(java.awt.Graphics2D)
   */
  public void draw(Graphics2D g)
  {
  	super.draw(g);
    int xOffset = this.offset.x;
    int yOffset = this.offset.y;
    g.setColor(Color.black);
    // A horizontal wire spans the bounds width at height wirePos; a vertical one spans the bounds
    // height at x wirePos.
    if (this.isHorizontal)
	    g.drawLine(xOffset, this.wirePos, xOffset + this.getBounds().width, this.wirePos);
    else
	    g.drawLine(this.wirePos, yOffset, this.wirePos, yOffset + this.getBounds().height);
    this.drawBounds(g);
    this.drawValue(g);
  }
}
