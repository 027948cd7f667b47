/*
 * Places one element in series on the signal line, with a short wire stub on each side.
 * getAMatrixFor builds its matrix from (1, Z, 0, 1), with Z the element's impedance at omega;
 * getZMatrixFor returns a copy of the infinity matrix. Layout sizes the block from the element's
 * dimension plus margins.
 */
package filter.elements;

import filter.utils.Complex;
import filter.utils.FourPortMatrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * This Class creates a Block of a
 * Z-Like connection. (One component in a wire)
 *
 */
public class LineBlock extends LTIBlock
{ 

	private LTIElement upperElement;

	public static final String XML_TAG_NAME = "LineBlock";

	public LineBlock(LTIElement upperElement,Point offset)
	{
		super("Line-Block");
		this.upperElement = upperElement;
		// The block is not an LTIElement, so this disables the element's remove entry.
		upperElement.setContainer(this);
		doLayout(offset);
	}

	public FourPortMatrix getAMatrixFor(final double omega)
	{
		Complex z1 = upperElement.getZResistance(omega);
		Complex one = new Complex(1.0,0.0);
		return new FourPortMatrix(one,z1,new Complex(0.0,0.0),one);
	}
	public FourPortMatrix getZMatrixFor(final double omega)
	{
		return new FourPortMatrix(FourPortMatrix.INFINITY_MATRIX);
	}
	
	public LTIElement[] getElementsFromLeftToRight() 
	{
		return new LTIElement[] { upperElement };
	}
	public void replaceAWithB(LTIElement a,LTIElement b)
	{
		// If a is not the held element nothing is swapped, but the layout is still refreshed.
		if(upperElement.equals(a))
		{
			upperElement = b;
			upperElement.setContainer(this);
			a = null;
		}
		// Lays out again at the same origin because the new element can differ in size, then
		// shifts every later block to fit.
		doLayout(new Point(bounds.x,bounds.y));
		remeasureRightElements();
	}
	protected void createOptions() 
	{
		addTypeToOption();
		super.addAddOptions();
		super.addReplaceOptions();
		super.addRemoveOption();
	}
	
	public void draw(Graphics2D g)
	{	
		super.draw(g);
		g.setColor(Color.black);
		// The wire array is built by doLayout, which the constructor already calls.
		for(int i=0;i<wire.length;i++)
			wire[i].draw(g);
		upperElement.draw(g);
	}

	/** 
	 * search for an element by an given point
	 * 
	 * @param p is the checked position
	 * @return selected element or null if none
	 */
	public LTIElement getElementAt(Point p) 
	{
		// Delegates, so a composite can return its inner element instead of itself.
		if(upperElement.getBounds().contains(p)) 
			return upperElement.getElementAt(p);
		
		return null;
	}
	
	public void doLayout(final Point p)
	{
		// E.g. an element of 47x53 with 5 px margins gives a 57x63 block.
		final Dimension ueb = upperElement.getDimension();
		final int height = ueb.height+2*yMarigin;
		final int width = (ueb.width+2*xMarigin); 

		bounds = new Rectangle(p.x,p.y,width,height);
				
		wire = new Line[2];
		ground = new GroundSymbol[0];
		
		int xOffset = bounds.x;
		int yOffset = bounds.y;
				
		// The wire runs at the element's mid-height; with height 53 it lies 26+5 = 31 px below the
		// block top.
		int y = ueb.height/2+yOffset+yMarigin;
		wire[0] = new Line(xOffset,y,xOffset+xMarigin,y);

		// With the 47-wide example, the right stub runs from 52 to 57 px past the block's left
		// edge.
		int xStart = ueb.width+xMarigin+xOffset;
		int xEnd = xStart+xMarigin;
		
		wire[1] = new Line(xStart,y,xEnd,y);
		
		setWirePos(y);
		// elementDistance and xMarigin are both 5, so the element starts where the left stub ends.
		upperElement.setOffset(new Point(xOffset+elementDistance,yOffset+yMarigin));
		upperElement.setWirePos(y);
		upperElement.doLayout();
	}
}
