/*
 * Abstract base for one coordinate axis: it holds the value range from startValue to endValue plus
 * the label, numbering and grid display settings, and leaves the mapping between values and pixels
 * to subclasses. CoordSys reads these settings while laying out and painting. On every grid paint
 * it calls autoCalculateStepSize before getGridCoordinateValues, and it writes startValue and
 * endValue directly when it fits the axes to the data.
 */
package filter.JCoordSys;

import java.awt.Color;
import java.awt.Font;

public abstract class Axis {
  
  protected boolean gridPaintingEnabled = true;
  protected boolean numberingEnabled = true;
  protected String label = "";
  /**
   * Minimum gap in pixels that CoordSys leaves between one numbering label and the next; grid
   * values falling inside that gap get a grid line but no number.
   */
  protected int valuePixelDistance = 10;
  protected Color fontColor = Color.black;
  protected Color gridColor = new Color(212,212,212);
  protected Font numberingFont = new Font("Arial",Font.PLAIN,10);
  protected double startValue;
  protected double endValue;
  /**
   * When true, CoordSys places numbering from the far end of the axis backwards instead of from
   * its start.
   */
  protected boolean originSwitched = false;
  protected Font labelFont = new Font("Arial",Font.BOLD,10);
  protected boolean labelingEnabled = true;
  protected Color labelColor = Color.black;
  /**
   * Decimal places CoordSys uses to format numbering values, and part of the width it reserves for
   * the y numbering.
   */
  protected int numberCountAfterComma = 2;
  
  public Axis(double startValue , double endValue , String label) {
    this.startValue = startValue;
    this.endValue = endValue;
    this.label = label;
  }
  
  /**
   * Returns the pixel offset of value within a span of length pixels; CoordSys adds the plot
   * area's left or top edge to it.
   */
  public abstract int getPixelCoord(int length , double value);
  
  /**
   * CoordSys calls this with the plot area's width or height just before getGridCoordinateValues,
   * so grid values can suit the current size.
   */
  public abstract void autoCalculateStepSize(int length);
  
  public void switchOrigin() {
    originSwitched = !originSwitched;
  }
  
  public double getEndValue() {
    return endValue;
  }
  
  /**
   * Inverse of getPixelCoord; the highlighter uses it to turn a pixel offset inside the plot area
   * into an axis value.
   */
  public abstract double getValueAt(int pixel , int maxLength);
  
  public abstract Double[] getGridCoordinateValues();
  
  public Font getNumberingFont() {
    return numberingFont;
  }

  public Color getFontColor() {
    return fontColor;
  }

  public boolean isGridPaintingEnabled() {
    return gridPaintingEnabled;
  }

  public Color getGridColor() {
    return gridColor;
  }

  public String getLabel() {
    return label;
  }

  public boolean isNumberingEnabled() {
    return numberingEnabled;
  }

  public double getStartValue() {
    return startValue;
  }

  public int getValuePixelDistance() {
    return valuePixelDistance;
  }
  
  public boolean isOriginSwitched() {
    return originSwitched;
  }
  
  public Font getLabelFont() {
    return labelFont;
  }

  public boolean isLabelingEnabled() {
    return labelingEnabled;
  }
  
  public Color getLabelColor() {
    return labelColor;
  }

  public int getNumberCountAfterComma() {
    return numberCountAfterComma;
  }

  public void setFontColor(Color fontColor) {
    this.fontColor = fontColor;
  }

  public void setGridColor(Color gridColor) {
    this.gridColor = gridColor;
  }

  public void setGridPaintingEnabled(boolean gridPaintingEnabled) {
    this.gridPaintingEnabled = gridPaintingEnabled;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setLabelColor(Color labelColor) {
    this.labelColor = labelColor;
  }

  public void setLabelFont(Font labelFont) {
    this.labelFont = labelFont;
  }

  public void setLabelingEnabled(boolean labelingEnabled) {
    this.labelingEnabled = labelingEnabled;
  }

  public void setNumberCountAfterComma(int numberCountAfterComma) {
    this.numberCountAfterComma = numberCountAfterComma;
  }

  public void setNumberingEnabled(boolean numberingEnabled) {
    this.numberingEnabled = numberingEnabled;
  }

  public void setNumberingFont(Font numberingFont) {
    this.numberingFont = numberingFont;
  }

  public void setOriginSwitched(boolean originSwitched) {
    this.originSwitched = originSwitched;
  }

}
