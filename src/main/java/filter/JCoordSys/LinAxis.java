package filter.JCoordSys;

import java.util.Vector;

/**
 * Linear axis: coordinate values change evenly with pixel position between startValue and
 * endValue.
 */
public class LinAxis extends Axis {
	
	private double gridSpaceInPixel = 10;
	private double stepSize = 40;


/**
	 * Class constructor. Boundaries of the axis are set.
	 * 
	 * @param start
	 *            start value of the axis (lowest coordinate value on axis)
	 * @param end
	 *            end value of the axis (upper limit of axis)
	 */
	public LinAxis(double start, double end, String label) {		
		super(start, end, label);		
	}
	
	/** Automatically calculated stepsize on the basis of a
	 * maximum 'gridSpaceInPixel' per step.
	 * 
	 * @param pixelWidth    width of the axis in pixel
	 */
	public void autoCalculateStepSize(int pixelWidth) {
		// Only runs when the axis is wider than one grid step; otherwise the previous stepSize
		// stays, initially 40.
		if (pixelWidth > this.gridSpaceInPixel) {
			// Example: axis 0..100 over 500 px gives 0.2 per pixel, so stepSize becomes 10 * 0.2 =
			// 2.
			double valuePerPixel = (this.endValue - this.startValue) / pixelWidth;
			this.stepSize = this.gridSpaceInPixel * valuePerPixel;

		} else {
			System.err.println("Fehler: Fenster zu klein für autoStepSize");
		}
	}
		
	/** enables conversion from pixel values to coordinate
	 * values on the axis.
	 * 
	 * @param pixel         pixelposition on axis (to be translated to coordinate value)
	 * @param pixelWidth    width of the axis in pixel
	 */
	public double getValueAt(int pixel, int pixelWidth) {
		double ret;
		if (!originSwitched) {
			// Pixel 0 maps to startValue and pixelWidth to endValue; with 0..100 over 500 px,
			// pixel 100 gives 20, or 80 when the origin is switched.
			ret = pixel * Math.abs(endValue - startValue) / pixelWidth +  startValue;			
		} else {
			ret = - ( pixel * Math.abs(endValue - startValue) / pixelWidth )+ endValue;
		}
		return ret;
	}
	
	/** reverse of getValueAt() function. Conversion of
	 * coordinate value to pixel position on the linear
	 * axis.
	 * 
	 * @param pixelWidth    width of the axis in pixel
	 * @param value coordinate value to be converted to pixels
	 */
	public int getPixelCoord(int pixelWidth, double value) {
		// Inverse of getValueAt: with 0..100 over 500 px, value 20 gives pixel 100.
		double valuePerPixel = Math.abs(endValue - startValue) / pixelWidth;
		if (!originSwitched) {
			value = Math.abs(value - startValue);			
		} else {
			value = endValue - value;			
		}
		return Math.round(
				Math.round( (1 / valuePerPixel) * value  ));
	}
	
	/** Calculation of coordinate values. Returns an
	 * array of doubles containing the coordinate
	 * values on the axis (for painting and
	 * gridline/-label calculation). All coordinate
	 * values lay between the startValue and the
	 * endValue of the axis. 
	 * 
	 * @return coordinate values on the axis (startValue <= value <= endValue)
	 */
	public Double[] getGridCoordinateValues() {
		Vector cVal = new Vector();
		// stepSize must be positive or the loop never ends; accumulated rounding can leave out
		// endValue itself.
		for (double val = this.startValue; val <= this.endValue; val += this.stepSize) {			
			cVal.add(new Double(val));
		}
		return (Double[])cVal.toArray(new Double[cVal.size()]);
	}

}
