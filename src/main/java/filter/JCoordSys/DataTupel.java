/*
 * Holds one x, y point in a two-element array; getTupel returns that array itself, not a copy.
 */
package filter.JCoordSys;

public class DataTupel {
  
  private double[] dTp = new double[2];
  
  public DataTupel(double x , double y) {
   dTp[0] = x;
   dTp[1] = y;
  }
  
  public double[] getTupel() {
   return dTp;
  }
  
  public double getX() {
   return dTp[0];
  }
  
  public double getY() {
   return dTp[1];
  }
  
  public String toString() {
    return "x:"+dTp[0]+", y:"+dTp[1];
  }

}
