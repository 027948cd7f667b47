/*
 * Draws a crosshair and a position readout over the plot area in XOR mode, so drawing the same
 * crosshair twice removes it without repainting. startHighlighting must come first, because it
 * stores the plot rectangle and axes that highlight and stopHighlighting use. Each highlight call
 * redraws the previous crosshair to erase it, then draws the new one while startXOR is set.
 * stopHighlighting clears the flag, so its call only erases.
 */
package filter.JCoordSys;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class CoordSysHighlighter {
  
  private Point currentPoint;
  private Rectangle plotRect;
  /**
   * False during the first highlight call from startHighlighting, so that call draws the initial
   * crosshair once instead of drawing and erasing it.
   */
  private boolean startXOR = false;
  private String value;
  private Axis xAxis;
  private Axis yAxis;
  
  
  public CoordSysHighlighter() {
    
  }
  
  public void stopHighlighting(Graphics g) {
    startXOR = false;
    highlight(g,currentPoint);
  }
  
  private boolean isInsideRect(Point p) {
    return (isXInside(p.x) && isYInside(p.y));
  }
  
  private boolean isXInside(int x) {
    int xMin = plotRect.x;
    int xMax = plotRect.x + plotRect.width;
    if (x >= xMin && x <= xMax)
      return true;
    return false;
  }
  
  private boolean isYInside(int y) {
    int yMin = plotRect.y;
    int yMax = plotRect.y + plotRect.height;
    if (y >= yMin && y <= yMax)
      return true;
    return false;
  }
  
  private String getPositionValue(Point p) {
    // Pixel offsets from the plot rectangle's corner go to the axes' getValueAt, and the results
    // are formatted with two decimals.
    String xVal = CoordSys.getStringValue(xAxis.getValueAt(p.x-plotRect.x,plotRect.width),2);
    String yVal = CoordSys.getStringValue(yAxis.getValueAt(p.y-plotRect.y,plotRect.height),2);
    return "x:"+xVal+", y:"+yVal;
  }
  
  
  public void highlight(Graphics g , Point p) {
    // Positions outside the plot rectangle are ignored, which leaves the crosshair at the last
    // position inside.
    if (isInsideRect(p)) {
      Graphics2D g2d = (Graphics2D) g;
      // XOR drawing: redrawing the previous crosshair erases it
      g2d.setXORMode(Color.yellow);
      g2d.drawLine(plotRect.x,currentPoint.y,plotRect.width + plotRect.x,currentPoint.y);
      g2d.drawLine(currentPoint.x,plotRect.y,currentPoint.x,plotRect.y + plotRect.height);
      g2d.drawString(value,plotRect.x + 3,plotRect.height + plotRect.y - 3);
      currentPoint = p;
      value = getPositionValue(p);
      if (startXOR) {
        g2d.drawLine(plotRect.x,currentPoint.y,plotRect.width + plotRect.x,currentPoint.y);
        g2d.drawLine(currentPoint.x,plotRect.y,currentPoint.x,plotRect.y + plotRect.height);
        g2d.drawString(value,plotRect.x + 3,plotRect.height + plotRect.y - 3);
      }
    }
  }
  
  public void startHighlighting(Graphics g , Point startPoint , Rectangle plotRect , Axis xAxis , Axis yAxis) {
    this.plotRect = new Rectangle(plotRect.x,plotRect.y,plotRect.width,plotRect.height);
    this.xAxis = xAxis;
    this.yAxis = yAxis;
    // A start outside the plot area is moved to its top left corner, so the first crosshair lies
    // inside it.
    if (!isInsideRect(startPoint))
      startPoint = new Point(plotRect.x,plotRect.y);
    currentPoint = startPoint;
    value = getPositionValue(startPoint);
    highlight(g,startPoint);
    startXOR = true;
  }
  
}
