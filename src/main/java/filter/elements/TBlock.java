/*
 * Models a T-shaped two-port: two series elements on the upper signal line and one shunt element
 * from their junction down to ground. It turns the three element impedances at a given omega into
 * the network's Z and A matrices, lays the elements, five wires and a ground symbol out inside its
 * bounds, and draws and hit-tests them. Replacing an element sets its container and reruns the
 * layout at the block's current position.
 */
package filter.elements;

import filter.utils.Complex;
import filter.utils.FourPortMatrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class TBlock extends LTIBlock
{
  private LTIElement elementToGround;
  private LTIElement upperRightElement;
  private LTIElement upperLeftElement;
  
  public TBlock(LTIElement elementToGround,LTIElement upperLeftElement,LTIElement upperRightElement, Point offset)
  {
    super("T-Block");
    this.upperLeftElement = upperLeftElement;
    this.elementToGround = elementToGround;
    this.upperRightElement = upperRightElement;
    // The shunt element stands vertically; replaceAWithB keeps this for any element it swaps in.
    elementToGround.switchOrientation();
    elementToGround.setContainer(this);
    upperRightElement.setContainer(this);
    upperLeftElement.setContainer(this);
    this.doLayout(offset);
  }

  public LTIElement[] getElementsFromLeftToRight()
  {
    return new LTIElement[] {this.upperLeftElement, this.elementToGround, this.upperRightElement};
  }
  
  /**
   * Z matrix of a T network: each diagonal term is its series impedance plus the shared shunt z2,
   * and both off-diagonal terms are z2; for z1=1, z2=2, z3=3 this gives [[3,2],[2,5]].
   */
  public FourPortMatrix getZMatrixFor(double omega)
  {
    Complex z1 = upperLeftElement.getZResistance(omega);
    Complex z2 = elementToGround.getZResistance(omega);
    Complex z3 = upperRightElement.getZResistance(omega);
    
    Complex c11 = Complex.add(z1,z2);
    Complex c22 = Complex.add(z2,z3);
    
    return new FourPortMatrix(c11,z2 ,z2,c22);
  }
	  
  /**
   * Chain (A) matrix: A11=1+z1/z2, A12=z1+z3+z1·z3/z2, A21=1/z2, A22=1+z3/z2. For z1=z3=1 and z2=2
   * it is [[1.5,2.5],[0.5,1.5]], whose determinant of 1 fits a reciprocal network.
   */
  public FourPortMatrix getAMatrixFor(double omega)
  {
    Complex z1 = upperLeftElement.getZResistance(omega);
    Complex z2 = elementToGround.getZResistance(omega);
	Complex z3 = upperRightElement.getZResistance(omega);
				  
	Complex div_z2 = Complex.oneDividedBy(z2);
	  
	Complex c11 = Complex.add( new Complex(1.0,0.0), Complex.mul(div_z2,z1) );
	Complex c12 = Complex.add( Complex.add( Complex.mul(Complex.mul( z1, z3), div_z2) , z3 ), z1);
	Complex c22 = Complex.add( new Complex(1.0,0.0), Complex.mul(div_z2,z3));
				  
	return new FourPortMatrix(c11,c12,div_z2,c22);
  }
  
  public void replaceAWithB(LTIElement a, LTIElement b)
  {
    if (this.upperLeftElement.equals(a))
	    {
	      this.upperLeftElement = b;		
	      this.upperLeftElement.setContainer(this);
	      // Nulling a after a match makes the later equals(a) checks compare against null, so only
	      // the first slot equal to a is replaced.
	      a = null;
		}
		  
		if (this.elementToGround.equals(a))
	    {
		  this.elementToGround = b;
		  a = null;
		  if (elementToGround.isHorizontal)
		    elementToGround.switchOrientation();
		  this.elementToGround.setContainer(this);
	    }
		  
		if (this.upperRightElement.equals(a))
		{
		  this.upperRightElement = b;
		  this.upperRightElement.setContainer(this);
		  a = null;
		}
	
		// The new element may have other dimensions, so bounds, wires and element offsets are
		// rebuilt at the same top-left before remeasureRightElements runs.
		this.doLayout(new Point(this.bounds.x, this.bounds.y));
		remeasureRightElements();
  }

  /* (non-Javadoc)
   * @see filter.elements.LTIElement#draw(java.awt.Graphics2D)
   */
  public void draw(Graphics2D g)
  {
  	super.draw(g);
  	g.setColor(Color.black);
    for (int i=0;i<wire.length;i++)
      wire[i].draw(g);
    for (int i=0; i<ground.length; i++)
      ground[i].draw(g);
      
    elementToGround.draw(g);
    this.upperRightElement.draw(g);
    this.upperLeftElement.draw(g);
  }

  /* (non-Javadoc)
   * @see filter.elements.LTIElement#getElementAt(java.awt.Point)
   */
  public LTIElement getElementAt(Point p)
  {
    // Checks the left, right, then shunt element, delegating to the hit element's own getElementAt
    // so nested elements can answer; a point outside all three gives null.
    if (this.upperLeftElement.getBounds().contains(p))
	    return this.upperLeftElement.getElementAt(p);
  	if (this.upperRightElement.getBounds().contains(p))
	    return this.upperRightElement.getElementAt(p);
  	if (this.elementToGround.getBounds().contains(p))
	    return this.elementToGround.getElementAt(p);
  	else
    return null;
  }
  
  protected void createOptions()
  {
  	this.addTypeToOption();
  	super.addAddOptions();
  	super.addReplaceOptions();
  	super.addRemoveOption();
  }

  /* (non-Javadoc)
   * @see filter.elements.LTIElement#doLayout(java.awt.Point)
   */
  public void doLayout(Point p)
  {
    Dimension ule = this.upperLeftElement.getDimension();
  	Dimension ure = this.upperRightElement.getDimension();
  	Dimension etg = this.elementToGround.getDimension();
    Dimension groundBounds = GroundSymbol.BOUNDS;
    
    // Height stacks the taller upper element, the shunt element, the ground symbol, and
    // elementDistance plus yMarigin twice.
    int height =  etg.height + (ure.height > ule.height ? ure.height: ule.height) + 2 * (this.elementDistance + this.yMarigin) + groundBounds.height;
    int width = ure.width + ule.width + etg.width + 2*(this.elementDistance + this.xMarigin);
    this.bounds = new Rectangle(p.x, p.y, width, height);
    this.wire = new Line[5];
    this.ground = new GroundSymbol[1];
    
    int xOffset = this.bounds.x;
    int yOffset = this.bounds.y;

    // The signal line runs through the middle of the taller upper element: with heights 20 and 30
    // it sits 15 below yOffset+yMarigin.
    int y = ule.height>ure.height ? (ule.height) / 2 + yOffset + this.yMarigin : (ure.height) / 2 + yOffset + this.yMarigin;
    wire[0] = new Line(xOffset, y, xMarigin + xOffset, y);
    
    int xStart = xMarigin + xOffset + ule.width;
    // The middle wire spans the shunt element's width plus elementDistance on each side, and the
    // right element starts where it ends.
    int xEnd = xStart + etg.width + 2 * this.elementDistance;
    
    wire[1] = new Line(xStart, y, xEnd, y);
    
    this.setWirePos(y);

    int xStartRight = xEnd + ure.width;
    wire[2] = new Line(xStartRight, y, xStartRight + this.xMarigin, y);

    int yEnd = yOffset + (ule.height>ure.height ? ule.height : ure.height) + this.elementDistance + this.yMarigin;
    int xMiddle = xStart + this.elementDistance + etg.width / 2;
    
    wire[3] = new Line(xMiddle, y, xMiddle, yEnd);
    
    // wire[4] leads from the shunt element's bottom down elementDistance to the ground symbol,
    // which is centred on xMiddle.
    int yGround1 = yEnd + etg.height;
    int yGround2 = yEnd + etg.height + elementDistance;
    wire[4] = new Line(xMiddle, yGround1, xMiddle, yGround2);
    ground[0] = new GroundSymbol(xMiddle - GroundSymbol.BOUNDS.width/2, yGround2);    
    
    this.elementToGround.setOffset(new Point(xStart + this.elementDistance, yEnd));
    this.elementToGround.setWirePos(xMiddle);
    this.elementToGround.doLayout();
    
    // The shorter upper element is shifted down by half the height difference so both centre on
    // the wire: heights 20 (left) and 30 (right) give leftAdd 5 and rightAdd 0.
    int rightAdd = ule.height>ure.height ? (ule.height-ure.height)/2 : 0;
    int leftAdd = ule.height<ure.height ? (ure.height-ule.height)/2 : 0;
   
    this.upperLeftElement.setOffset(new Point(xOffset + this.elementDistance, yOffset + this.yMarigin+leftAdd));
    this.upperLeftElement.setWirePos(y);
    this.upperLeftElement.doLayout();  
    
    this.upperRightElement.setOffset(new Point(xEnd, yOffset + yMarigin + rightAdd));
    this.upperRightElement.setWirePos(y);
    this.upperRightElement.doLayout();
  }
  
  public static final String XML_TAG_NAME = "TBlock";
}
