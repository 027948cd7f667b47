/*
 * Holds a set of frequency/gain/phase points. It plots the gain as one curve on a log frequency
 * axis from 1 to 10000 Hz against a linear 0 to -30 dB axis, drawn inside the element's own
 * bounds. All points, phase included, are written to XML. The impedance uses only the value field,
 * which the constructor sets to 1, and not the points. When setValues is called, the stored array,
 * the plotted curve and the XML output all switch to the new points.
 */
package filter.elements;

import filter.JCoordSys.Axis;
import filter.JCoordSys.CoordSys;
import filter.JCoordSys.CoordSysData;
import filter.JCoordSys.DataTupel;
import filter.JCoordSys.LinAxis;
import filter.JCoordSys.LogAxis;
import filter.editor.ComplexVaristorEditor;
import filter.editor.ComplexVaristorValue;
import filter.utils.Complex;

import java.awt.Graphics2D;
import java.awt.Point;

public class ComplexVaristor extends LTIElement {
  private ComplexVaristorValue[] values;
  private Axis xAxis = new LogAxis(1, 10000, "Frequency [Hz]");
  private Axis yAxis = new LinAxis(0, -30, "Amplitude [dB]");
  private CoordSys csys = new CoordSys(xAxis, yAxis);

  public ComplexVaristor(ComplexVaristorValue[] values) {
    super(1, " 2 3...", "Varistor", "complex Varistor");
    this.values = values;
    // The coordinate system holds at most one data entry, so it shows only the current curve.
    this.csys.setMaxDataEntryCount(1);
    this.csys.addCoordSysData(getGainData(values));
    this.editor = new ComplexVaristorEditor(this);
  }

  public CoordSysData getGainData(ComplexVaristorValue[] values){
    CoordSysData data = new CoordSysData();
    // Only frequency and gain go into the plot; phase is left out. An empty array gives an empty
    // curve.
    for (int i=0; i<values.length; i++){
      data.addData(new DataTupel(values[i].getFrequency(), values[i].getGain()));
    }
    data.setPlotColor(this.symbolColor);
    data.sort();
    return data;
  }

  /**
   * Takes the nodes the editor hands on; the drawn curve and the XML follow them.
   */
  public void setValues(ComplexVaristorValue[] values) {
    this.values = values;
    // The old curve is removed before the new one is added, so just one entry stays in the
    // coordinate system.
    this.csys.removeCoordSysData();
    this.csys.addCoordSysData(getGainData(values));
  }

  public String getXMLString(){
    String s = "<ComplexVaristor>\n";
    // Points are written in array order, which may differ from the sorted order used for the plot.
    for (int i=0; i<values.length; i++){
      s += "\t<ComplexVaristorValue frequency=\""+values[i].getFrequency()+"\" "+
                                      "gain=\""+values[i].getGain()+"\" "+
                                      "phase=\""+values[i].getPhase()+"\" />\n";
    }
    s += "</ComplexVaristor>";
    return s;
  }

  public Complex getZResistance(double omega) {
    // The impedance is jω·value. With the value of 1 set by the constructor, ω = 100 gives j100.
    return new Complex(0, omega * this.value);
  }

  public LTIElement getElementAt(Point p) {
    return this;
  }

  public void draw(Graphics2D g){
    super.draw(g);
    g.setColor(symbolColor);
    this.csys.plotData(g, this.getBounds());
    drawValue(g);
    drawBounds(g);
  }
}
