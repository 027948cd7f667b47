package filter.elements;

import filter.utils.Complex;

import java.awt.Graphics2D;
import java.awt.Point;

/** Clas represents a no connection
 *  Usefull for filterdesign, if a PI block in the midle of the 
 *  filter has no connection
 *
 */

public class NoWire extends LTIElement
{
	public NoWire()
	{
		super(Double.MAX_VALUE,"","x","Open connection");
	}
	
	public LTIElement getElementAt(Point p)
	{
		return this;
	}
	
	public String getXMLString() 
	{
		return "<NoWire />";
	}
	
	public Complex getZResistance(final double omega) 
	{
		// An open connection is modelled as a very large finite real impedance, which keeps later
		// arithmetic finite.
		return new Complex(Float.MAX_VALUE,0);
	}
	
	/** Draws the open connection with its bounds and value
	 * 
	 * @param g
	 */
	
	
	public void draw(Graphics2D g)
	{
		super.draw(g);
		drawBounds(g);
		drawValue(g);
	}
}
