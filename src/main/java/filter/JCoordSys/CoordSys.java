/*
 * Swing component that draws a line chart of up to maxDataEntryCount data series inside a framed
 * plot area with two axes. Each paint first computes the plot rectangle from the margins and the
 * measured size of numbering and labels. It then paints the background, the grid with numbering,
 * the series, the border and finally the axis labels, so border and labels lie on top of the data.
 * Series are kept in insertion order, and the oldest is dropped first. The this_mouse methods hand
 * press, drag and release positions to a CoordSysHighlighter that draws a crosshair with the value
 * under the pointer.
 */
package filter.JCoordSys;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JComponent;

@SuppressWarnings("serial")
public class CoordSys extends JComponent {

  private Axis xAxis;
  private Axis yAxis;
  private boolean highlightingEnabled = true;
  /**
   * Ninety degrees expressed in radians, as Graphics2D.rotate expects.
   */
  private final double NINTY_DEGREES = 90.0 / 180 * Math.PI;
  private int xMarigin = 10;
  private int yMarigin = 10;
  private int maxDataEntryCount = 3;
  private CoordSysHighlighter cHighlight = new CoordSysHighlighter();
  /**
   * Raw Vector of CoordSysData; addCoordSysData is the only method that adds to it, which is what
   * makes the cast in getData hold.
   */
  private Vector cSysData = new Vector();
  private Color boxBorderColor = Color.black;
  private Color background = Color.white;

  public CoordSys(Axis xAxis, Axis yAxis) {
    this.xAxis = xAxis;
    this.yAxis = yAxis;
    this.addMouseListener(new CoordSys_this_mouseAdapter(this));
    this.addMouseMotionListener(new CoordSys_this_mouseMotionAdapter(this));
  }

  
  public void addCoordSysData(CoordSysData cdat) {
    // At the limit the oldest series, from index 0, are dropped before the new one is appended.
    while (maxDataEntryCount <= cSysData.size())
      cSysData.removeElementAt(0);
    cSysData.add(cdat);
  }

  public void removeCoordSysData() {
    cSysData.clear();
  }

  
  public void setBoxBorderColor(Color c) {
    boxBorderColor = c;
  }
  
  
  public void setCSysBackground(Color c) {
    background = c;
  }
  
  
  /**
   * The limit takes effect on the next addCoordSysData; series already held beyond a lowered limit
   * stay until then.
   */
  public void setMaxDataEntryCount(int count) {
    maxDataEntryCount = count;
  }

  
  public void setXMarigin(int xMarigin) {
    this.xMarigin = xMarigin;
  }
  
  
  public void setYMarigin(int yMarigin) {
    this.yMarigin = yMarigin;
  }  
  
  
  /**
   * Returns the rectangle that series are drawn in. The left side reserves xMarigin plus the y
   * numbering width and the height of the rotated y label. The bottom reserves yMarigin, a digit
   * height for the x numbering and twice the x label height. The top edge is always yMarigin, so
   * the vertical reservations only shrink the height.
   */
  protected Rectangle getPlotArea(Graphics g) {
    int x = xMarigin;
    int y = yMarigin;
    if (yAxis.isNumberingEnabled()) {
      // The y numbering width is estimated from a run of nines as long as the integer digits of
      // whichever range end has the larger magnitude, plus the decimal places, followed by a
      // comma. Example: a range of -3.5 to 120 with two decimals picks 120; its three digits plus
      // two decimals give "99999,".
      double biggest = Math.abs(yAxis.getStartValue()) > Math.abs(yAxis.getEndValue()) ? yAxis.getStartValue() : yAxis.getEndValue();
      int values = String.valueOf((int) biggest).length() + (yAxis.getNumberCountAfterComma() == 0 ? 0 : yAxis.getNumberCountAfterComma());
      String biggestNumberString = "";
      for (int i = 0; i < values; i++)
        biggestNumberString += "9";
      biggestNumberString += ",";
      Rectangle2D rect = yAxis.getNumberingFont().getStringBounds(biggestNumberString,
          ((Graphics2D) g).getFontRenderContext());
      x += rect.getWidth();
    }
    if (xAxis.isNumberingEnabled()) {
      String someString = "0";
      Rectangle2D rect = xAxis.getNumberingFont().getStringBounds(someString,
          ((Graphics2D) g).getFontRenderContext());
      y += rect.getHeight();
    }
    
    if (yAxis.isLabelingEnabled()) {
      FontRenderContext frc = ((Graphics2D) g).getFontRenderContext();
      TextLayout layout = new TextLayout(yAxis.getLabel(),yAxis.getLabelFont(),frc);
      Rectangle2D b = layout.getBounds();
      // The y label is drawn rotated, so its height, not its width, takes horizontal space.
      x += b.getHeight();
    }
    
    
    if (xAxis.isLabelingEnabled()) {
      FontRenderContext frc = ((Graphics2D) g).getFontRenderContext();
      TextLayout layout = new TextLayout(xAxis.getLabel(),xAxis.getLabelFont(),frc);
      Rectangle2D b = layout.getBounds();
      y += b.getHeight() * 2;
    }    
    
    int width = getWidth() - x - xMarigin;
    int height = getHeight() - y - yMarigin;
    return new Rectangle(x, yMarigin, width, height);
  }
  
  
  /**
   * Rotating by minus ninety degrees makes the text read upward. In the rotated space the draw
   * position is shifted by the text width, so the end of the text sits x pixels below the top and
   * its baseline lies y pixels from the left edge. The second rotate restores the transform for
   * later drawing.
   */
  public void drawVerticalString(Graphics2D g, TextLayout layout , int x, int y) {
    Rectangle2D bounds = layout.getBounds();
    g.rotate(-NINTY_DEGREES);
    layout.draw(g, -(int) (bounds.getWidth()) - x, y);
    g.rotate(NINTY_DEGREES);
  }  
  
  
  public void paintBorder(Graphics2D g , Rectangle plotRect) {
    g.setColor(boxBorderColor);
    // Draws one pixel outside the filled plot rectangle on every side, so the frame does not cover
    // the outermost data pixels.
    g.drawRect(plotRect.x-1, plotRect.y-1, plotRect.width+1,plotRect.height+1);
  }
  
  
  public void paintBackground(Graphics2D g , Rectangle plotRect) {
    g.setColor(background);
    g.fillRect(plotRect.x, plotRect.y, plotRect.width,plotRect.height);
  }
  
  
  /**
   * Rounds to the given number of decimals, writes a decimal comma and drops a trailing ",0".
   * Example: 3.14159 with 2 gives 314.159, rounded to 314, back to 3.14, so "3,14"; 2.0 gives
   * "2,0" and so "2".
   */
  public static String getStringValue(double value, int nachkommastellen) {
    value = Math.round(value * Math.pow(10, nachkommastellen));
    value /= Math.pow(10, nachkommastellen);
    String v = value + "";
    v = v.replace('.', ',');
    if (v.endsWith(",0"))
      v = v.substring(0, v.length() - 2);
    return v;
  } 
  
  
  /**
   * Returns a new array in insertion order, oldest series first.
   */
  public CoordSysData[] getData() {
    return (CoordSysData[]) cSysData.toArray(new CoordSysData[cSysData.size()]);
  }  
  
  
  /**
   * Sets both axes to the union of all series' bounds; nothing here repaints. When an axis range
   * rounds to a single integer, it is widened by five on each side. For example, y data between
   * 2.2 and 2.4, which both round to 2, gives a y range from -2.8 to 7.4.
   */
  public void resizeAxesToData() {
    CoordSysData[] dat = getData();
    // With no series the axes keep their range.
    if (dat.length == 0)
      return;
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;
    for (int i = 0 ; i < dat.length ; ++i) {
      CoordSysData current = dat[i];
      if (current.getMinX() < minX) 
        minX = current.getMinX();
      if (current.getMinY() < minY)
        minY = current.getMinY();
      if (current.getMaxX() > maxX)
        maxX = current.getMaxX();
      if (current.getMaxY() > maxY)
        maxY = current.getMaxY();
    }
    if ((float)Math.round(maxY) == Math.round(minY)) {
      maxY += 5.0;
      minY -= 5.0;
    }
    if ((float)Math.round(maxX) == Math.round(minX)) {
      maxX += 5.0;
      minX -= 5.0;
    }
    xAxis.startValue = minX;
    xAxis.endValue = maxX;
    yAxis.startValue = minY;
    yAxis.endValue= maxY;
  }
  
  
  public void paint(Graphics gr) {
    Graphics2D g = (Graphics2D) gr;
    Rectangle plotRect = getPlotArea(g);
    paintBackground(g,plotRect);
    paintAxisGrid(g, plotRect);
    plotData(g, plotRect);
    paintBorder(g,plotRect);
    paintAxisLabel(g);
  }
  
  
  public void paintAxisLabel(Graphics2D g) {
    if (yAxis.isLabelingEnabled()) {
      FontRenderContext frc = g.getFontRenderContext();
      TextLayout layout = new TextLayout(yAxis.getLabel(),yAxis.getLabelFont(),frc);
      g.setColor(yAxis.getLabelColor());
      // Draws the y label rotated at the left, reading upward, with its end yMarigin below the top
      // edge.
      drawVerticalString(g , layout , yMarigin , xMarigin + (int)layout.getBounds().getHeight()/2);
    }
    if (xAxis.isLabelingEnabled()) {
      FontRenderContext frc = g.getFontRenderContext();
      TextLayout layout = new TextLayout(xAxis.getLabel(),xAxis.getLabelFont(),frc);
      Rectangle2D rect = layout.getBounds();
      // The x label is right-aligned in the bottom right corner, inside both margins.
      float y = getHeight()-2-yMarigin;
      float x = (float)(getWidth()-1-rect.getWidth()-xMarigin);
      g.setColor(xAxis.getLabelColor());
      layout.draw(g,x,y);
    }
  }  
  
  
  /**
   * Draws each series as a polyline in its plot colour. Points whose pixel falls outside the plot
   * rectangle are skipped without updating the last point, so the line joins the last visible
   * point to the next visible one. A point on the same pixel as the previous one draws nothing.
   */
  public void plotData(Graphics2D g , Rectangle plotRect) {
    CoordSysData[] cDat = getData();
    for (int i = 0 ; i < cDat.length ; ++i) {
      CoordSysData data = cDat[i];
      // Resets the series' shared cursor so that each paint walks it from the start.
      data.setPointerToFirstElement();
      // -1 marks that no point of this series has been kept yet, so the first visible point only
      // starts the line.
      int lastx = -1;
      int lasty = -1;
      g.setColor(data.getPlotColor());
      while (data.hasNextTupel()) {
        DataTupel d = data.getNextTupel();
        int x = xAxis.getPixelCoord(plotRect.width,d.getX()) + plotRect.x;
        int y = yAxis.getPixelCoord(plotRect.height,d.getY()) + plotRect.y;
        if (x >= plotRect.x && x <= plotRect.x + plotRect.width && y >= plotRect.y && y <= plotRect.height + plotRect.y) {
           if ((lastx != x || lasty != y) && lastx != -1 && lasty != -1)
             g.drawLine(x,y,lastx,lasty);  
           lastx = x;
           lasty = y;
        }
      }
    }
  }
  
  
  /**
   * For each axis the step size is computed for the current plot size before the grid values are
   * requested. Every grid value gets a grid line, but a number is drawn only where it does not
   * crowd the previous label. valueWidth or valueHeight holds the nearest position the next label
   * may take, and after each drawn label it moves past that label by its size plus the axis's
   * valuePixelDistance.
   */
  public void paintAxisGrid(Graphics2D g, Rectangle plotRect) {
    if (xAxis.isGridPaintingEnabled()) {
      int xOff = plotRect.x;
      int width = plotRect.width;
      int valueWidth = !xAxis.originSwitched ? xOff : xOff + width;
      xAxis.autoCalculateStepSize(width);
      Double[] cValues = xAxis.getGridCoordinateValues();
      for (int i = 0; i < cValues.length; ++i) {
        int x = xOff + xAxis.getPixelCoord(width, cValues[i].doubleValue());
        g.setColor(xAxis.getGridColor());
        g.drawLine(x, plotRect.y, x, plotRect.y + plotRect.height);
        if (xAxis.isNumberingEnabled()) {
          // Example without a switched origin: a 20-pixel-wide label drawn at x = 50, with a
          // distance of 10, lets the next label appear only at x = 80 or more. With a switched
          // origin the limit moves leftward instead.
          if ((x >= valueWidth && !xAxis.isOriginSwitched())
              || (x <= valueWidth && xAxis.isOriginSwitched())) {
            Font font = xAxis.getNumberingFont();
            FontRenderContext frc = g.getFontRenderContext();
            TextLayout layout = new TextLayout(getStringValue(cValues[i].doubleValue() , xAxis.getNumberCountAfterComma()),
                font, frc);
            Rectangle2D bounds = layout.getBounds();
            // The tick runs from the plot bottom to two pixels below it, and the text baseline
            // lies four pixels plus the text height below the plot.
            int height = (int) (plotRect.height + bounds.getHeight() + plotRect.y + 2.0);
            g.setColor(xAxis.getFontColor());
            g.drawLine(x, height - (int) bounds.getHeight(), x, height
                - (int) bounds.getHeight() - 2);
            layout.draw(g, x, height + 2);
            valueWidth = !xAxis.isOriginSwitched() ? (int) (bounds.getWidth()
                + xAxis.getValuePixelDistance() + x)
                : (int) (-bounds.getWidth() - xAxis
                    .getValuePixelDistance() + x);
          }
        }
      }

    }
    if (yAxis.isGridPaintingEnabled()) {
      int yOff = plotRect.y;
      int height = plotRect.height;
      int valueHeight = !yAxis.originSwitched ? yOff : yOff + height;
      yAxis.autoCalculateStepSize(height);
      Double[] cValues = yAxis.getGridCoordinateValues();
      for (int i = 0; i < cValues.length; ++i) {
        int y = yOff + yAxis.getPixelCoord(height, cValues[i].doubleValue());
        g.setColor(yAxis.getGridColor());
        g.drawLine(plotRect.x, y, plotRect.x + plotRect.width, y);
        if (yAxis.isNumberingEnabled()) {
          if ((y >= valueHeight && !yAxis.isOriginSwitched())
              || (y <= valueHeight && yAxis.isOriginSwitched())) {
            Font font = yAxis.getNumberingFont();
            FontRenderContext frc = g.getFontRenderContext();
            TextLayout layout = new TextLayout(getStringValue(cValues[i].doubleValue(),yAxis.getNumberCountAfterComma()),
                font, frc);
            Rectangle2D bounds = layout.getBounds();
            g.setColor(yAxis.getFontColor());
            // A short tick left of the plot; the number ends six pixels left of the plot edge, and
            // its baseline is one text height below the grid line.
            g.drawLine(plotRect.x - 3, y, plotRect.x - 1, y);
            layout.draw(g, plotRect.x - (int) (bounds.getWidth()) - 6, y
                + (int) bounds.getHeight());
            valueHeight = !yAxis.isOriginSwitched() ? (int) (bounds.getHeight()
                + yAxis.getValuePixelDistance() + y)
                : (int) (-bounds.getHeight() - yAxis
                    .getValuePixelDistance() + y);
          }
        }
      }
    }
  }

  
  public boolean isHighlightingEnabled() {
    return highlightingEnabled;
  }
  
  
  public void setHighlightingEnabled(boolean b) {
    highlightingEnabled = b;
  }
  
  
  public Axis getXAxis() {
    return xAxis;
  }
  
  
  public Axis getYAxis() {
    return yAxis;
  }
  
  
  /**
   * The mouse handlers paint through getGraphics outside paint and dispose it afterwards. The plot
   * area is fixed at press time.
   */
  void this_mousePressed(MouseEvent e) {
    Point p = e.getPoint();
    if (highlightingEnabled) {
      Graphics g = getGraphics();
      cHighlight.startHighlighting(g, p, getPlotArea(g), xAxis, yAxis);
      g.dispose();
    }
  }
  
  
  /**
   * Ends highlighting, which erases the crosshair by drawing it once more in XOR mode.
   */
  void this_mouseReleased(MouseEvent e) {
    if (highlightingEnabled) {
      Graphics g = getGraphics();
      cHighlight.stopHighlighting(g);
      g.dispose();
    }
  }
  
  
  /**
   * Moves the crosshair to the dragged position; the highlighter ignores positions outside the
   * plot area it stored at press time.
   */
  void this_mouseDragged(MouseEvent e) {
    if (highlightingEnabled) {
      Graphics g = getGraphics();
      cHighlight.highlight(g, e.getPoint());
      g.dispose();
    }
  }

  
}// CLASS CoordSys
