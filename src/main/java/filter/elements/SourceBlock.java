/*
 * Models the signal source at the head of a block chain: a fixed 80×200 block holding one internal
 * resistance, which it lays out, draws as a sine inside a circle with its Ri value, and reports as
 * its only element. Its Z and A matrices are all zero, so the source adds no two-port of its own
 * and its resistance is reached through getRi. getBlocksTo walks the chain from here to collect
 * the blocks between the source and a measuring block.
 */
package filter.elements;

import filter.utils.FourPortMatrix;
import filter.utils.StringMeasurer;
import filter.utils.Units;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class SourceBlock extends LTIBlock 
{
  /**
   * Starts as a Resistance of value 8; the second constructor replaces it with the element passed
   * in.
   */
  private LTIElement sourceResistance = new Resistance(8d);
  private Point defaultOffset = new Point(10,10);
  
  public SourceBlock(Point p)
  {
    super("Signal source");
    	this.defaultOffset = p;
    sourceResistance.setType("Self resistance");
    sourceResistance.setContainer(this);
    sourceResistance.switchOrientation();
    this.backgroundColor = new Color(230,210,210);
    editable = true;
    doLayout(defaultOffset);
  }
  
  public SourceBlock(LTIElement sRes)
  {
    super("Signal source");
    this.sourceResistance = sRes;
    sourceResistance.setType("Self resistance");
    sourceResistance.setContainer(this);
    sourceResistance.switchOrientation();
    this.backgroundColor = new Color(230,210,210);
    editable = true;
    // No position is passed here, so the layout uses the field default of (10,10).
    doLayout(defaultOffset);
  }
  
  public void doLayout(Point p)
  {
    this.bounds = new Rectangle(p.x,p.y , 80, 200);
  }
    
  public FourPortMatrix getZMatrixFor(double omega)
  {
	return new FourPortMatrix(FourPortMatrix.ZERO_MATRIX);
  }
  
  public FourPortMatrix getAMatrixFor(double omega)
  {
  	return new FourPortMatrix(FourPortMatrix.ZERO_MATRIX);
  }
  
  /**
   * Collects the blocks strictly between this source and measureBlock, leaving out both ends; the
   * loop only stops on a block equal to measureBlock, so that block must lie further along the
   * chain.
   */
  public LTIBlock[] getBlocksTo(LTIBlock measureBlock)
  {
    LTIBlock current = this;
    Vector blocks = new Vector();
    
    current = current.getNextBlock();
    while (! current.equals(measureBlock)) {
      blocks.add(current);
      current = current.getNextBlock();
    }
    
    return (LTIBlock[]) blocks.toArray(new LTIBlock[blocks.size()]);
  }
  
  public LTIElement[] getElementsFromLeftToRight()
  {
    return new LTIElement[]{ this.sourceResistance };
  }
  
  public LTIElement getRi()
  {
    return sourceResistance;
  }
  
  public void draw(Graphics2D g)
  {
    super.draw(g);
    
    Rectangle b  = this.getBounds();
    Font currentFont = new Font("Arial", Font.PLAIN,  10);
    g.setFont(currentFont);
    g.setColor(Color.black);
    
    int height = StringMeasurer.getBounds(type, currentFont).height;
    g.drawString(type, b.x+10, b.y+height + 1);
    
    // Plots one sine period as single pixels: x runs from b.x+25 over about 31 px (2π·5), matching
    // the 31-px circle drawn at b.x+25, and y swings ±10 around b.y+50, near the circle's centre
    // at b.y+49.5.
    for (double i=0; i < 2*Math.PI ; i+=0.11)
    {
      int x = (int) (i * 5) + b.x+25;
      int y = (int) (Math.sin(i)*10 + b.y+50);
      g.setColor(Color.red);
      g.drawLine(x,y,x,y);      
    }
    g.setColor(Color.black);
    g.drawOval(b.x+25,b.y+34, 31, 31);
    String innerResistance =  "Ri: "+Units.getDimensionValue(sourceResistance.getValue())+sourceResistance.getUnit();
    // Centres the Ri label: with the block width 80 and a 40-px text, pos is 20.
    int pos = ( getBounds().width - StringMeasurer.getBounds(innerResistance, currentFont).width)/2;
    g.drawString(innerResistance,b.x+pos, b.y+85);    
    
    g.setColor(getBoundsColor());
   g.drawLine(b.x, b.y + 22, b.x + b.width, b.y + 22);
    
  }
  
  /**
   * Replacing does nothing here, so the internal resistance is only reachable through getRi.
   */
  public void replaceAWithB(LTIElement a, LTIElement b) {}
  
  protected void createOptions()
  {
    this.addTypeToOption();
    super.addAddOptions();
  }

  /* (non-Javadoc)
   * @see filter.elements.LTIElement#getElementAt(java.awt.Point)
   */
  public LTIElement getElementAt(Point p)
  {
    return null;
  }
  
  public Point getDefaultOffset() 
  {
  	return defaultOffset;
  }

  public static final String XML_TAG_NAME = "SourceBlock";
}
