package filter.JCoordSys;

import java.util.Vector;

/**
 * Logarithmic axis: equal pixel distances cover equal value ratios, so startValue and endValue
 * must both be positive.
 */
public class LogAxis extends Axis {
	
	private static final double LN_OF_10 = 2.3025850929940459010936137929093;

	/**
	 * Class constructor. Boundaries of the axis are set.
	 * 
	 * @param start
	 *            start value of the axis (lowest coordinate value on axis)
	 * @param end
	 *            end value of the axis (upper limit of axis)
	 */
	public LogAxis(double start, double end, String label) {		
		super(start, end, label);		
	}
	
	/** Automatically calculated stepsize.
	 * <br><br>
	 * <b>NOTE:</b> Because calculation of step size is
	 * different for logarithmic axes, input parameters
	 * have no effect on the calculation. Logarithmic axes
	 * will always create a full logarithmic grid
	 * 
	 * @param pixelWidth    width of the axis in pixel
	 */
	public void autoCalculateStepSize(int pixelWidth) {}
		
	/** enables conversion from pixel values to coordinate
	 * values on the axis.
	 * 
	 * @param pixel         pixelposition on axis (to be translated to coordinate value)
	 * @param pixelWidth    width of the axis in pixel
	 */
	public double getValueAt(int pixel, int pixelWidth) {
		double start = this.startValue;
		double end = this.endValue;
		double value;
		
		// Geometric interpolation: with 10..10000 over 300 px, pixel 100 gives 10^(3*100/300)*10 =
		// 100; the switched case runs from endValue.
		if (!originSwitched)
			value = ( Math.pow(10d, (log10(end / start) * pixel / pixelWidth) ) ) * start;
		else
			value = ( Math.pow(10d, (log10(start / end) * pixel / pixelWidth) ) ) * end;
		
		return value;
	}
	
	/** reverse of getValueAt() function. Conversion of
	 * coordinate value to pixel position on the logarithmic
	 * axis.
	 * 
	 * @param pixelWidth    width of the axis in pixel
	 * @param value coordinate value to be converted to pixels
	 */
	public int getPixelCoord(int pixelWidth, double value) {
		double start = this.startValue;
		double end = this.endValue;
		int wert;
		// Inverse of getValueAt: with 10..10000 over 300 px, value 1000 gives log10(100)/3*300 =
		// 200.
		if (!originSwitched)
			wert= Math.round(
				 Math.round((log10(value / start) / log10(end / start)) * pixelWidth));
		else
			wert= Math.round(
					 Math.round((log10(value / end) / log10(start / end)) * pixelWidth));
		
		return wert;
		
	}
	
	/**
	 * Calculation of logarithm of base 10
	 * 
	 * @param value value to be converted
	 * @return logarithm of base 10
	 */
	public static double log10(double value) {
		// Natural logarithm divided by ln 10.
		return Math.log(value)/LN_OF_10;
	}
	
	/** Calculation of coordinate values. Returns an
	 * array of doubles containing the coordinate
	 * values on the axis (for painting and
	 * gridline/-label calculation). All coordinate
	 * values lay between the startValue and the
	 * endValue of the axis. 
	 * 
	 * @return coordinate values on the axis (value <= endValue)
	 */
	public Double[] getGridCoordinateValues() {
		Vector cVal = new Vector();
		double start = log10(this.startValue);
		double end = log10(this.endValue);
		
		// One pass per decade from log10(startValue); endValue's own decade is not entered, so
		// 10..1000 yields 10..90 and 100..900 but not 1000.
		for (double x=start; x < end; ++x) {
			for (int i=1; i<10; ++i) {	
				// Multiples 1 to 9 of the decade start; with startValue 20 the first pass gives
				// 20, 40, ... 180 rather than round values.
				Double value = new Double(Math.pow(10d,x)*i); 
				// A value above endValue ends only the current decade pass.
				if (value > this.endValue) {
					break;
				} else {
					cVal.add(value);
				}
			}			
		}
		return (Double[])cVal.toArray(new Double[cVal.size()]);
	}
}
