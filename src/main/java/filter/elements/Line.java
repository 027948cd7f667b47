package filter.elements;

import java.awt.Graphics2D;

/**
 * A wire segment of a block or circuit from (x1,y1) to (x2,y2).
 */
public class Line
{
  private int x1;
  private int y1;
  private int x2;
  private int y2;

  public Line(int x1, int y1, int x2, int y2)
  {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
  }

  public void draw(Graphics2D g)
  {
    g.drawLine(x1, y1, x2, y2);
  }
}
