/*
 * A two-port block made of a single shunt element connected to ground. It builds the chain (A)
 * matrix and the impedance matrix from that element's impedance at a given ω. It lays out a
 * horizontal through wire, a drop wire to the vertical element, and a ground symbol. The
 * constructor turns the element vertical, makes itself the element's container and then lays out.
 * A replacement also keeps the element vertical, lays the block out again and shifts the blocks to
 * its right.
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
 * This block implements a block, that consist of one vertical
 * element connected to ground.
 */

public class IBlock extends LTIBlock {
  private LTIElement elementToGround;
  public static final String XML_TAG_NAME = "IBlock";

  public IBlock (LTIElement elementToGround, Point offset) {
    super ("IBlock");
    this.elementToGround = elementToGround;
    // The orientation is flipped without a check, so the element passed in must be horizontal to
    // end up vertical. replaceAWithB flips only when the element is horizontal.
    this.elementToGround.switchOrientation();
    elementToGround.setContainer (this);
    doLayout (offset);
  }

  public FourPortMatrix getAMatrixFor (double omega) {
    Complex z1 = elementToGround.getZResistance (omega);
    Complex one = new Complex (1,0);
    // Chain matrix of a shunt impedance Z: [1, 0; 1/Z, 1]. For example, Z = 50 Ω gives a C entry
    // of 0.02 S.
    return new FourPortMatrix (one, new Complex (0, 0), Complex.oneDividedBy (z1), one);
  }

  public FourPortMatrix getZMatrixFor (double omega) {
    Complex z1 = elementToGround.getZResistance (omega);
    // For a shunt element, all four open-circuit impedances equal Z.
    return new FourPortMatrix (z1, z1, z1, z1);
  }

  public LTIElement[] getElementsFromLeftToRight(){
    return new LTIElement [] {elementToGround};
  }

  public void replaceAWithB (LTIElement a, LTIElement b) {
    // If a is not the held element, nothing is replaced, but the layout is still redone.
    if (elementToGround.equals (a)) {
      elementToGround = b;
      a = null;
      if (elementToGround.isHorizontal)
        elementToGround.switchOrientation();
      elementToGround.setContainer (this);
    }
    // The new element may differ in size, so the block is laid out again at its current corner and
    // the blocks to its right are measured again.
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
      wire[i].draw (g);
    }
    for (int i = 0; i < ground.length; i++) {
      ground[i].draw (g);
    }
    elementToGround.draw (g);
  }

  public LTIElement getElementAt (Point p) {
    if (elementToGround.getBounds().contains (p)) {
      return elementToGround.getElementAt (p);
    } else {
      return null;
    }
  }

  public void doLayout (Point p) {
    Dimension leb = elementToGround.getDimension();
    Dimension groundBounds = GroundSymbol.BOUNDS;
    // Height: one element-high row for the wire, the element itself, a gap above and below it, top
    // and bottom margins, and the ground symbol.
    int height = LTIElement.ELEMENT_BOUNDS.height+leb.height+2*elementDistance+2*yMarigin+
                 groundBounds.height; //sum of all the heights
    int width  = 2*xMarigin+leb.width;
    this.bounds = new Rectangle (p.x, p.y, width, height);

    this.wire   = new Line[3];
    this.ground = new GroundSymbol[1];

    int xOffset = this.bounds.x;
    int yOffset = this.bounds.y;

    // The through wire runs through the middle of the top row, below the top margin.
    int y = LTIElement.ELEMENT_BOUNDS.height /2  + yOffset + yMarigin ;
    wire[0] = new Line (xOffset, y, width+xOffset, y);


    int xStart = xMarigin+xOffset;
    this.setWirePos (y);

    // Top edge of the vertical element, one gap below the wire row.
    int yEnd           = yOffset + LTIElement.ELEMENT_BOUNDS.height + elementDistance + this.yMarigin;
    int xMiddle        = xStart + leb.width / 2;
    wire [1] = new Line (xMiddle, y, xMiddle, yEnd); //From the horizontal wire down to the element


    int yGround1 = yEnd+leb.height;
    int yGround2 = yEnd+leb.height+this.elementDistance;
    wire [2] = new Line (xMiddle, yGround1, xMiddle, yGround2); //From element (down) until to ground.

    // The ground symbol is centred on the drop wire and starts where the lower lead ends.
    ground[0] = new GroundSymbol (xMiddle - GroundSymbol.BOUNDS.width/2, yGround2);
    elementToGround.setOffset (new Point (xStart, yEnd));
    // For a vertical element, the wire position is an x coordinate.
    elementToGround.setWirePos (xMiddle);
    elementToGround.doLayout();
  }
}
