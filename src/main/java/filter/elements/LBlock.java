/*
 * A two-port block for an L or Gamma section: a series element on the top wire, followed by a
 * shunt element to ground. It builds the chain (A) and impedance matrices from the two impedances
 * at a given ω. It lays out the wires, the ground symbol and both element positions inside its own
 * bounds. The constructor turns the shunt element vertical, makes itself both elements' container
 * and lays out. A replacement redoes the layout and shifts the blocks to the right.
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
 * This block implements a small block that is used to design
 * an L or Gamma filter: one element in the upper line followed
 * by one element connected to ground.
 */
public class LBlock extends LTIBlock {
  private LTIElement upperElement;
  private LTIElement elementToGround;
  public static final String XML_TAG_NAME = "LBlock";

  public LBlock (LTIElement upperElement, LTIElement elementToGround, Point offset) {
    super ("LBlock");
    this.upperElement    = upperElement;
    this.elementToGround = elementToGround;
    this.elementToGround.switchOrientation();
    elementToGround.setContainer (this);
    upperElement.setContainer (this);
    doLayout (offset);
  }

  public FourPortMatrix getAMatrixFor(double omega){
    Complex z1 = upperElement.getZResistance (omega);
    Complex z2 = elementToGround.getZResistance (omega);
    Complex div_z2 = Complex.oneDividedBy (z2);
    // Chain matrix of series Z1 then shunt Z2: [1 + Z1/Z2, Z1; 1/Z2, 1]. For example, Z1 = 10 and
    // Z2 = 20 give 1.5, 10, 0.05 and 1.
    Complex c11    = Complex.add (new Complex (1, 0), Complex.mul (div_z2, z1));
    return new FourPortMatrix (c11, z1, div_z2, new Complex (1, 0));
  }

  public FourPortMatrix getZMatrixFor (double omega) {
    Complex z2 = elementToGround.getZResistance(omega);
    Complex z1 = upperElement.getZResistance(omega);
    // Impedance matrix [Z1 + Z2, Z2; Z2, Z2]. With Z1 = 10 and Z2 = 20 this gives 30, 20, 20 and
    // 20.
    Complex c11    = Complex.add(z1, z2);
    return new FourPortMatrix(c11, z2, z2, z2);
  }

  public LTIElement[] getElementsFromLeftToRight(){
    return new LTIElement [] {upperElement, elementToGround};
  }

  public void replaceAWithB (LTIElement a, LTIElement b) {
    // Orientation is not changed for the upper element; only the shunt slot is forced vertical
    // below.
    if (upperElement.equals (a)) {// if a is the first element, then b is the first element
      upperElement = b;
      upperElement.setContainer (this);
      // Clearing a here means the ground slot is not compared against the element just replaced.
      a = null;
    }

    if (elementToGround.equals (a)) {
      elementToGround = b;
      a = null;
      if (elementToGround.isHorizontal)
        elementToGround.switchOrientation();
      elementToGround.setContainer (this);
    }
    // Layout is redone even when neither slot matched.
    doLayout (new Point (this.bounds.x, this.bounds.y));
    remeasureRightElements();
   }

   protected void createOptions() {
     addTypeToOption();
     super.addAddOptions();
     super.addReplaceOptions();
     super.addRemoveOption();
   }

   public void draw (Graphics2D g) {
     super.draw (g);
     g.setColor (Color.black);
     for (int i = 0; i < wire.length; i++) {
       wire[ i ].draw (g);
     }
     for (int i = 0; i < ground.length; i++) {
       ground[ i ].draw (g);
     }
     // The shunt element is drawn before the upper element, so the upper one paints on top.
     elementToGround.draw (g);
     upperElement.draw (g);
   }

   public LTIElement getElementAt (Point p) {
     // The upper element is checked first, so a point inside both bounds selects it.
     if (upperElement.getBounds().contains (p)) {
       return upperElement.getElementAt (p);
     } else if (elementToGround.getBounds().contains (p)) {
       return elementToGround.getElementAt (p);
     }else {
       return null;
     }
   }

   public void doLayout (Point p) {
     // sizes of the contained elements
     Dimension ueb = upperElement.getDimension();
     Dimension leb = elementToGround.getDimension();
     Dimension groundBounds = GroundSymbol.BOUNDS;

     // Height: the upper element row, the shunt element, two gaps, top and bottom margins, and the
     // ground symbol.
     int height = leb.height+ueb.height+2*elementDistance+2*yMarigin+groundBounds.height;
     // Width: the upper element, the shunt element, one gap between them, and margins on both
     // sides.
     int width  = ueb.width+elementDistance+2*xMarigin+leb.width;
     this.bounds = new Rectangle (p.x, p.y, width, height);

     this.wire   = new Line[4];
     this.ground = new GroundSymbol[1];

     int xOffset = this.bounds.x;
     int yOffset = this.bounds.y;

     // The top wire runs through the vertical middle of the upper element's row.
     int y = ueb.height/2  + yOffset + yMarigin ;
     wire[0] = new Line (xOffset, y, xMarigin+xOffset, y);

     // xStart is where the upper element's region ends. The shunt element starts one gap to the
     // right of it.
     int xStart = ueb.width+xMarigin+xOffset;
     // xEnd works out to xOffset plus the full width, so wire[1] reaches the block's right edge.
     int xEnd   = xStart+leb.width+elementDistance+this.xMarigin;
     wire [1] = new Line (xStart, y, xEnd, y ); // From the end of upper Element until end of container

     this.setWirePos (y);

     // Top of the shunt element: below the upper row plus one gap.
     int yEnd           = yOffset + ueb.height + elementDistance + this.yMarigin;
     // The drop wire runs down the centre of the shunt element.
     int xMiddle        = xStart+elementDistance + leb.width/2;
     wire [2] = new Line (xMiddle, y, xMiddle, yEnd); //From the horizontal wire down to the element


     int yGround1 = yEnd+leb.height;
     int yGround2 = yEnd+leb.height+this.elementDistance;
     wire [3] = new Line (xMiddle, yGround1, xMiddle, yGround2); //From element (down) until to ground.

     // The ground symbol is centred on the drop wire, one gap below the shunt element.
     ground[0] = new GroundSymbol (xMiddle-GroundSymbol.BOUNDS.width/2, yGround2);
     elementToGround.setOffset (new Point(xStart+elementDistance, yEnd));
     elementToGround.setWirePos(xMiddle);
     elementToGround.doLayout();

     // The upper element sits one gap in from the left edge, in the top row below the margin, with
     // its wire on the top line.
     upperElement.setOffset (new Point(xOffset+elementDistance, yOffset+this.yMarigin));
     upperElement.setWirePos(y);
     upperElement.doLayout();
   }
}
