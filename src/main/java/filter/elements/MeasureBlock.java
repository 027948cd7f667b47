/*
 * Models a measuring point: a measuring resistance, 8.0 by default, whose reciprocal impedance
 * goes into the matrix that getZMatrixFor builds from (1, 0, 1/Z, 1), while getAMatrixFor is
 * unity. Both constructors set up the resistance the same way, then lay out a fixed 80x200 box.
 * draw shows a title, a ground symbol, a circle and the resistance value. The popup puts four
 * preset MeasureBlockOption entries ahead of the shared add, replace and remove menus.
 */
package filter.elements;

import filter.options.MeasureBlockOption;
import filter.utils.Complex;
import filter.utils.FourPortMatrix;
import filter.utils.StringMeasurer;
import filter.utils.Units;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class MeasureBlock extends LTIBlock
{

	/**
	 * The field initializer runs before either constructor body; the two-argument constructor then
	 * replaces it.
	 */
	private LTIElement measureResistance = new Resistance(8.0);
	
	public static final String XML_TAG_NAME = "MeasureBlock";
	
	public MeasureBlock(Point p)
	{
		super("Measure block");
		measureResistance.setType("Measureblock");
		measureResistance.setContainer(this);
		backgroundColor = new Color(230,210,210); 
		editable = true;
		// This is a toggle, so a passed-in element that was already flipped ends up flipped back.
		measureResistance.switchOrientation();
		doLayout(p);
	}
	
	/**
	 * @param mRes the measure resistance
	 * @param p position of the block
	 */
	public MeasureBlock(LTIElement mRes, Point p)
	{
		super("Measure block");
		measureResistance = mRes;
		measureResistance.setType("Measureblock");
		measureResistance.setContainer(this);
		backgroundColor = new Color(230,210,210); 
		editable = true;
		measureResistance.switchOrientation();
		doLayout(p);
	}

	public LTIElement getRa()
	{
		return measureResistance;
	}
	
	public FourPortMatrix getZMatrixFor(final double omega)
	{
		// A value exactly equal to Float.MAX_VALUE marks the block as disabled and yields unity;
		// e.g. 8.0 gives an admittance of 0.125.
		if(measureResistance.getValue() != Float.MAX_VALUE) // if disabled do nothing
		{
			Complex z1 = measureResistance.getZResistance(omega);
			Complex one = new Complex(1.0,0.0);
			return new FourPortMatrix(one,new Complex(0.0,0.0),Complex.oneDividedBy(z1),one);
		}else
			return new FourPortMatrix(FourPortMatrix.UNITY_MATRIX); //do nothing
	}
	
	public FourPortMatrix getAMatrixFor(final double omega)
	{
        return new FourPortMatrix(FourPortMatrix.UNITY_MATRIX); //do nothing
	}

	

	public void doLayout(final Point p)
	{
		// The size is fixed and does not follow the text it draws.
		bounds = new Rectangle(p.x,p.y,80,200);
	}
	
	public void draw(Graphics2D g)
	{
		super.draw(g);

		Rectangle b = getBounds();
		Font currentFont = new Font("Arial",Font.PLAIN,10); 
		g.setFont(currentFont);
		g.setColor(Color.black);
		Dimension bounds = StringMeasurer.getBounds(type,currentFont);
		// Centres the title; a 60 px title starts (80-60)/2 = 10 px in.
		int xPos = (getBounds().width - bounds.width)/2;
		g.drawString(type,b.x+xPos,b.y+bounds.height+3);
		
		g.setColor(Color.red);
		// The fixed offsets place the ground symbol inside the circle that spans x+25 to x+56.
		new GroundSymbol(b.x+31,b.y+40).draw(g);

		g.setColor(Color.black);
		g.drawOval(b.x+25,b.y+34,31,31);
		
		String innerResistance = "Rm: "+Units.getDimensionValue(measureResistance.getValue())+
			measureResistance.getUnit();
		
		int pos = (getBounds().width - StringMeasurer.getBounds(innerResistance,currentFont).width)/2;
		
		g.drawString(innerResistance,b.x+pos,b.y+80+5);
		
		g.setColor(getBoundsColor());
		// The separator sits 22 px below the top, just under the title.
		g.drawLine(b.x,b.y+20+2,b.x+b.width,b.y+20+2);
	}
	
	public void replaceAWithB(LTIElement a,LTIElement b)
	{
				
	}
	
	protected void createOptions() 
	{
		addTypeToOption();

		options.add(new MeasureBlockOption(this,10.0,100000.0));
		options.add(new MeasureBlockOption(this,10.0,10000.0));
		options.add(new MeasureBlockOption(this,1.0,1000.0));
		options.add(new MeasureBlockOption(this,1.0,10000000.0));
		options.addSeparator();
		
		super.addAddOptions();
		super.addReplaceOptions();
		super.addRemoveOption();
	}
	
	/**
	 * Point lookups inside this block never return the resistance.
	 */
	public LTIElement getElementAt(Point p)
	{
		return null;
	}

	public LTIElement[] getElementsFromLeftToRight()
	{
		// Lets LTIBlock.getXMLString write the resistance as this block's only element.
		return new LTIElement[] { measureResistance };
	}


	
}
