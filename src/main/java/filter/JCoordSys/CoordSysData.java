/*
 * A series of DataTupel points in insertion order, with a running minimum and maximum of x and y
 * and a single read cursor pos that getNextTupel and getPreviousTupel move. CoordSys reads the
 * bounds to fit its axes, and it draws the series in plotColor by walking the cursor from
 * setPointerToFirstElement.
 */
package filter.JCoordSys;

import java.awt.Color;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

public class CoordSysData {
  
  private Vector data = new Vector();
  /**
   * Index of the element getNextTupel returns. getPreviousTupel steps back first, so right after
   * setPointerToLastElement it returns the element before the last.
   */
  private int pos = 0;
  /**
   * Static, so the colour rotation in getSomeColor is shared by every instance.
   */
  private static int colorPos = 0;
  private Color plotColor = Color.red;
  /**
   * An empty series keeps its minimum at Double.MAX_VALUE and its maximum at -Double.MAX_VALUE,
   * which never narrows a union of bounds.
   */
  private double minX = Double.MAX_VALUE;
  private double maxX = -Double.MAX_VALUE;
  private double minY = Double.MAX_VALUE;
  private double maxY = -Double.MAX_VALUE;
  private Comparator sortComp = new MyComparator(MyComparator.SORT_ASCENDING_X);
  
  private final Color[] DATA_COLOR = new Color[] { new Color(0,0,128),
                                                    new Color(0,0,255),
                                                    new Color(128,128,255),
                                                    new Color(0,128,0),
                                                    new Color(0,255,0),
                                                    new Color(128,255,128),
                                                    new Color(128,0,0),
                                                    new Color(255,0,0),
                                                    new Color(255,128,128),
                                                    new Color(0,0,0),
                                                    new Color(128,128,128),
                                                    new Color(192,192,192)
  };              
  
  public CoordSysData() {}
  
  public CoordSysData(DataTupel[] d) {
   for (int i = 0 ; i < d.length ; ++i)
     addData(d[i]);
  }
  
  /**
   * Replaces an element without updating the bounds, which only addData maintains.
   */
  public void setDataAt(DataTupel dt , int index) {
    data.setElementAt(dt,index);
  }
  
  public DataTupel getDataAt(int index) {
    return (DataTupel) data.get(index);
  }
  
  public String toString() {
    String s = "";
    s += "Data:\n";
    for (int i = 0 ; i < data.size() ; ++i)
      s += i+"| "+data.get(i)+"\n";
    return s;
  } 
  
  /**
   * Reorders the elements with sortComp and writes them back into the same Vector; the bounds stay
   * valid because the set of points is unchanged.
   */
  public void sort() {
    Object[] o = data.toArray();
    Arrays.sort(o,sortComp);
    for (int i = 0 ; i < o.length ; ++i)
      data.setElementAt(o[i],i);
  }
  
  public void addData(DataTupel d) {
    if (d.getX() < minX)
      minX = d.getX();
    if (d.getY() < minY)
      minY = d.getY();
    if (d.getX() > maxX)
      maxX = d.getX();
    if (d.getY() > maxY)
      maxY = d.getY();
    data.add(d);
  }
  
  public void setPointerToFirstElement() {
    pos = 0;
  }
  
  public void setPointerToLastElement() {
    pos = data.size()-1;
  }
  
  public int getSize() {
    return data.size();
  }
  
  /**
   * Hands out DATA_COLOR entries in turn and restarts at the first after the last of the twelve.
   */
  public Color getSomeColor() {
    if (colorPos >= DATA_COLOR.length)
      colorPos = 0;
    return DATA_COLOR[colorPos++];
  }
  
  public DataTupel getNextTupel() {
    return (DataTupel) data.get(pos++);
  }
  
  public DataTupel getPreviousTupel() {
    return (DataTupel) data.get(--pos);
  }
  
  public boolean hasNextTupel() {
    if (pos < data.size())
      return true;
    return false;
  }

  public Color getPlotColor() {
    return plotColor;
  }

  public double getMaxY() {
    return maxY;
  }

  public double getMaxX() {
    return maxX;
  }

  public double getMinX() {
    return minX;
  }

  public double getMinY() {
    return minY;
  }

  public void setPlotColor(Color plotColor) {
    this.plotColor = plotColor;
  }
  

}
