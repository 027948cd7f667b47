/*
 * Draws a ground sign inside a box the size of ELEMENT_BOUNDS at the given offset. A vertical lead
 * runs down the middle, and two shorter horizontal bars sit below it.
 */
package filter.elements;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
	* It appears like this:
	*
	*   |
	*  ___
	*   _
	*/
public class GroundSymbol {
  private int xOffset;
  private int yOffset;
  public static Dimension BOUNDS = LTIElement.ELEMENT_BOUNDS;
  public GroundSymbol (int xOffset, int yOffset){
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }

  public void draw(Graphics2D g){
    Dimension groundBounds = LTIElement.ELEMENT_BOUNDS;
    int middle = groundBounds.width/2 + xOffset;
    // The lead ends 3 pixels above the box bottom. Below it come a 12-pixel bar at bottom+1 and an
    // 8-pixel bar at bottom+3.
    int bottom = groundBounds.height-3 + yOffset;
    g.drawLine(middle, yOffset, middle, bottom );
    int y = bottom+1;
    g.drawLine(middle - 6,  y,     middle + 6, y);
    g.drawLine(middle - 4,bottom+3, middle + 4, bottom+3);
  }
}
