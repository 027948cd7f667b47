package filter.utils;

import filter.elements.Capacity;
import filter.elements.Inductivity;
import filter.elements.LBlock;
import filter.elements.LTIBlock;
import filter.elements.LineBlock;
import filter.elements.TBlock;

import java.awt.Point;

/**
 * This class is used to get correct values for typical filter blocks.
 * In other words: To get a rough shell of a four-port block which stops/filters a signal over a
 * number of frequencies f>h and lets all other frequencies f pass the block.
 *
 */
public class FilterCalculator {

	
	/**
	 * This method creates a line block with a 
	 * Capacity value that matches typical filters needs.
	 * @param trennfreq Point where filter f(f) = 1/2. In other words where the power has dropped to 3db. // 2*PI*f
	 * @param impendance All passed components may have an impendance -> Z(trennfreq).
	 * @return LineBlock that is created with the above specified attributes.
	 * 
	 */
	public static LTIBlock getHP_First(double trennfreq, double impendance, Point offset) {
		
		// Example: trennfreq 1000, impendance 50 gives c = 0.16 / 50000 = 3.2e-6. A zero in either
		// argument gives an infinite c.
		double c = 0.16 / (trennfreq * impendance);
		
		return new LineBlock(new Capacity(c), offset);
	}
	
	/**
	 * This method creates an l-block with a capacity and an inductivity.
	 * 
	 * @param trennfreq Point where filter f(f) = 1/2. In other words where the power has dropped to 3db.
	 * @param impendance All passed components may have an impendance -> Z(trennfreq).
	 * @return LBlock that is created with the above specified attributes.
	 * 
	 */
	public static LTIBlock getHP_Second(double trennfreq, double impendance, Point offset) {
		
		// Example: trennfreq 1000, impendance 50 gives l = 0.01125 and c = 2.25e-6. getTP_Second
		// uses the same values but passes them to LBlock in the opposite order.
		double l = (0.2250 * impendance) / trennfreq;
		double c = (0.1125) / (impendance * trennfreq);
			
		// Argument order decides the circuit built: here the capacity goes first, in getTP_Second
		// the inductivity.
		return new LBlock(new Capacity(c), new Inductivity(l), offset);
	}
	
	/**
	 * This method creates a t_Block.
	 * 
	 * @param trennfreq Point where filter f(f) = 1/2. In other words where the power has dropped to 3db.
	 * @param impendance All passed components may have an impendance -> Z(trennfreq).
	 * @return TBlock that is created with the above specified attributes.
	 * 
	 */
	public static LTIBlock getHP_Third(double trennfreq, double impendance, Point offset) {
		
		// Example: trennfreq 1000, impendance 50 gives l = 0.006, c1 = 2.12e-6 and c2 = 6.36e-6.
		double l = (0.1200 * impendance) / trennfreq;
		double c1 = (0.1060) / (impendance * trennfreq);
		double c2 = (0.3180) / (impendance * trennfreq);
		
		return new TBlock(new Inductivity(l), new Capacity(c1), new Capacity(c2), offset);
	}
	
	/**
	 * This method creates an l-block with an inductivity and a capacity.
	 * @param trennfreq Point where filter f(f) = 1/2. In other words where the power has dropped to 3db. //2*PI*f
	 * @param impendance All passed components may have an impendance -> Z(trennfreq).
	 * @return LBlock that is created with the above specified attributes.
	 * 
	 */
	public static LTIBlock getTP_Second(double trennfreq, double impendance, Point offset) {
		
		double l = (0.2250 * impendance) / trennfreq;
		double c = (0.1125) / (impendance * trennfreq);
			
		return new LBlock(new Inductivity(l), new Capacity(c), offset);
	}
	
	/**
	 * This method creates an inductivity line block.
	 * @param trennfreq Point where filter f(f) = 1/2. In other words where the power has dropped to 3db.
	 * @param impendance All passed components may have an impendance -> Z(trennfreq).
	 * @return LineBlock that is created with the above specified attributes.
	 * 
	 */
	public static LTIBlock getTP_First(double trennfreq, double impendance, Point offset) {
		
		double l = (0.1600 * impendance) / trennfreq;
		
		return new LineBlock(new Inductivity(l), offset);
	}
	
	/**
	 * This method creates a t_block.
	 * @param trennfreq Point where filter f(f) = 1/2. In other words where the power has dropped to 3db.// 2*PI*f
	 * @param impendance All passed components may have an impendance -> Z(trennfreq).
	 * @return TBlock that is created with the above specified attributes.
	 * 
	 */
	public static LTIBlock getTP_Third(double trennfreq, double impendance, Point offset) {
		
		// Example: trennfreq 1000, impendance 50 gives l1 = 0.012, l2 = 0.004 and c = 4.24e-6. The
		// TBlock roles are swapped compared with getHP_Third: one capacity and two inductivities.
		double l1 = (0.2400 * impendance) / trennfreq;
		double l2 = (0.0800 * impendance) / trennfreq ;
		double c = (0.2120) / (impendance * trennfreq);
		
		return new TBlock( new Capacity(c), new Inductivity(l1), new Inductivity(l2), offset);
	}
	
}
