package filter.utils;

/**
 * Instances of this class represent complex numbers.
 *
 */
public class Complex {
	protected double im;
	protected double re;
	
	/**
	 * Creates a new Complex number with the given im and re 
	 * @param re
	 * @param im
	 */
	public Complex (double re, double im) {
		this.im = im;
		this.re = re;
	}

	/**
	 * Creates a complex number with the same re and im as argument c.
	 * In other words: The newly created complex number has the same value as c.
	 * 
	 * @param c Value of c is copied.
	 */
	public Complex (Complex c) {
		im = c.im;
		re = c.re;	
	}
	
	/**
	 * Creates a Complex 1/c.
	 * @param c
	 * @return
	 */
	public static Complex oneDividedBy(Complex c) {
		// A zero c gives 0/0, so both parts come out NaN.
		double denominator = (c.re*c.re)+(c.im*c.im);
		
		double re = c.re / denominator;
		double im = (-c.im) / denominator;
		
		return new Complex(re, im);		
	}
	
	/**
	 * This method returns the complex conjugate of argument c.
	 * In other words:<br>
	 *  z = a + bi, z* = a - bi
	 * 
	 * @param c The argument z
	 * @return The complex conjugate of the argument c.
	 */
	public static Complex getConjugate(Complex c) {
		return (new Complex(c.re, -(c.im)));
	}

	/**
	 * gets the angle alpha in degree of the complex c
	 * @return alpha in degree	
	 */
	public static double getAlphaGrad(Complex c) {
		return 180 / Math.PI * getAlphaRad(c);
	}

	/**
	 * gets the angle alpha in radians of the complex c
	 * @return angle alpha in radians
	 */
	public static double getAlphaRad(Complex c) {
		// atan only covers (-pi/2, pi/2), so the left half-plane is shifted by pi below. For -1 +
		// 1i, atan(-1) = -pi/4, plus pi gives 3pi/4. With re = 0, im/re is +-Infinity and atan
		// returns +-pi/2. 0 + 0i gives NaN.
		double alpha = Math.atan(c.im / c.re);
		
		if (c.re < 0 & c.im >= 0) {
			alpha = alpha + Math.PI;
		} else if (c.re < 0 & c.im < 0){
			alpha = alpha - Math.PI;
		}
		
		return alpha;
	}
	
	/**
	 * Returns true, iff re and im of c is zero.
	 * @param c Argument.
	 * @return true if re and im are zero, false otherwise.
	 */
	public static boolean isReAndImZero(Complex c) {
		if ((c.im == 0) && (c.re == 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Addition overload method
	 * @param c1
	 * @param c2
	 * @return complex number c1 + c2
	 */
	public static Complex add(Complex c1, Complex c2) {
		return new Complex((c1.re + c2.re), (c1.im + c2.im));
	}

	/**
	 * Multiplication overload method
	 * @param c1
	 * @param c2
	 * @return complex number c1 * c2
	 */
	public static Complex mul(Complex c1, Complex c2) {
		double re;
		double im;
		
		re = (c1.re * c2.re) - (c1.im * c2.im);
		im = (c1.re * c2.im) + (c2.re * c1.im);
		
		return new Complex(re, im);
	}

	/**
	 * Division overload method
	 * @param c1
	 * @param c2
	 * @return complex number c1 / c2
	 */
	public static Complex div(Complex c1, Complex c2) {
		double re;
		double im;
		// Example: (1+2i)/(3+4i). The denominator is 25, re = (3+8)/25 = 0.44 and im = (6-4)/25 =
		// 0.08. A zero c2 yields NaN or Infinity parts.
		double denominator = (c2.re * c2.re) + (c2.im * c2.im);
		
		re = ((c1.re * c2.re) + (c1.im * c2.im)) / denominator;
		im = ((c2.re * c1.im) - (c1.re * c2.im)) / denominator;
		
		return new Complex(re, im);
	}

	/**
	 * Value of Betr(c)
	 */
	public double getBetrag() {
		// Example: 3 + 4i gives 5. Values near Double.MAX_VALUE overflow in pow and give Infinity.
		return Math.sqrt( Math.pow(im, 2) + Math.pow(re, 2) );
	}

	/**
	 * Prints this complex number
	 */ 
	public String toString() {		
		// Example: re = 1.5, im = -2 prints "1.5 - i2.0". The float casts shorten the digits
		// shown.
		return (float) re + ( (im >= 0) ? " +" : " -") + " i" + (float) Math.abs(im);
	}
	
	public double getIm() {
		return im;
	}

	public double getRe() {
		return re;
	}

}
