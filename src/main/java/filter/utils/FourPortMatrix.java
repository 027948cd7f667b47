package filter.utils;

/**
 * Instances of this class represent Four-Port-Matrix like the ABCD Four-Port-Matrix.
 * 
 *
 */
public class FourPortMatrix {

	protected Complex c11;
	protected Complex c12;
	protected Complex c21;
	protected Complex c22;
	
	public static final int UNITY_MATRIX = 1;
	public static final int ZERO_MATRIX = 2;
	public static final int INFINITY_MATRIX = 3;
	
	/**
	 * Creates a new Fourport-Matrix with the values c11, c12, c21, c22
	 * @param c11
	 * @param c12
	 * @param c21
	 * @param c22
	 */
	public FourPortMatrix (Complex c11, Complex c12, Complex c21, Complex c22) {		
		// The references are stored without copying, so this matrix shares its Complex objects
		// with the caller. Use the copy constructor for independent entries.
		this.c11 = c11;
		this.c12 = c12;
		this.c21 = c21;
		this.c22 = c22;
	}
	
	/**
	 * Creates a FourPortMatrix and intializes its values with the ones of argument m
	 * @param m Values are copied.
	 */
	public FourPortMatrix (FourPortMatrix m) {
		this.c11 = new Complex(m.c11);
		this.c12 = new Complex(m.c12);
		this.c21 = new Complex(m.c21);
		this.c22 = new Complex(m.c22);
	}
	
	public String toString() {
		String row1 = "[ " + c11.toString();
		String row2 = "[ " + c21.toString();
		
		// The shorter first column is padded so the second column starts at the same position in
		// both rows. The second round of padding aligns the closing brackets.
		while (row1.length() < row2.length()) {
			row1 += " ";
		}
		while (row2.length() < row1.length()) {
			row2 += " ";
		}
		
		row1 += "  " + c12.toString();
		row2 += "  " + c22.toString();
		
		while (row1.length() < row2.length()) {
			row1 += " ";
		}		
		while (row2.length() < row1.length()) {
			row2 += " ";
		}
		
		row1 += " ]\n";
		row2 += " ]";
		
		return row1 + row2;
	}
	
	/**
	 * Creates a new FourPortMatrix that depends on the constants UNITY_MATRIX ZERO_MATRIX and INFINITY_MATRIX.
	 * @param option Valid values: UNITY_MATRIX, ZERO_MATRIX, INFINITY_MATRIX. 
	 */
	public FourPortMatrix(int option) {
		switch (option) {
		case UNITY_MATRIX:
			c11 = new Complex(1,0);
			c12 = new Complex(0,0);
			c21 = new Complex(0,0);
			c22 = new Complex(1,0);
			break;
		case ZERO_MATRIX:
			c11 = new Complex(0,0);
			c12 = new Complex(0,0);
			c21 = new Complex(0,0);
			c22 = new Complex(0,0);
			break;
		case INFINITY_MATRIX:
			// Double.MAX_VALUE is a finite value. Multiplying or adding two such entries overflows
			// to Infinity.
			c11 = new Complex(Double.MAX_VALUE,0);
			c12 = new Complex(Double.MAX_VALUE,0);
			c21 = new Complex(Double.MAX_VALUE,0);
			c22 = new Complex(Double.MAX_VALUE,0);
			break;
		default:
			// An unknown option falls back to the unity matrix, with no error.
			c11 = new Complex(1,0);
			c12 = new Complex(0,0);
			c21 = new Complex(0,0);
			c22 = new Complex(1,0);
			break;		
		}
	}
	
	/**
	 * Performs a matrix multiplication on this with argument m (m * this).
	 * The result is saved on this. The matrix m remains unchanged.
	 * @param m Has to be a square matrix.
	 */
	public void mulLeft(FourPortMatrix m) { //m * this
		Complex c11_new; 
		Complex c12_new;
		Complex c21_new; 
		Complex c22_new;
		
		// All four results are built from the old entries before any field is overwritten.
		// Assigning c11 early would corrupt c21_new, and m may even be this.
		c11_new = Complex.add(Complex.mul(m.c11, this.c11), Complex.mul(m.c12, this.c21));
		c12_new = Complex.add(Complex.mul(m.c11, this.c12), Complex.mul(m.c12, this.c22));		
		c21_new = Complex.add(Complex.mul(m.c21, this.c11), Complex.mul(m.c22, this.c21));
		c22_new = Complex.add(Complex.mul(m.c21, this.c12), Complex.mul(m.c22, this.c22));
		
		c11 = c11_new;
		c12 = c12_new;
		c21 = c21_new;
		c22 = c22_new;
	}
	
	/**
	 * Performs a matrix multiplication on this with argument m (this * m).
	 * The result is saved on this. The matrix m remains unchanged.
	 * @param m Has to be a square matrix.
	 */
	public void mulRight(FourPortMatrix m) { //this * m
		Complex c11_new; 
		Complex c12_new;
		Complex c21_new; 
		Complex c22_new;
		
		// The same ordering rule as mulLeft applies. this * m differs from m * this, so the caller
		// must pick the side.
		c11_new = Complex.add(Complex.mul(this.c11, m.c11), Complex.mul(this.c12, m.c21));
		c12_new = Complex.add(Complex.mul(this.c11, m.c12), Complex.mul(this.c12, m.c22));
		c21_new = Complex.add(Complex.mul(this.c21, m.c11), Complex.mul(this.c22, m.c21));
		c22_new = Complex.add(Complex.mul(this.c21, m.c12), Complex.mul(this.c22, m.c22));
		
		c11 = c11_new;
		c12 = c12_new;
		c21 = c21_new;
		c22 = c22_new;
	}
	
	/**
	 * Performs matrix addition on this with argument m (m + this).
	 * Result is saved on this. Matrix m remains unchanged.
	 * @param m Matrix to be added.
	 */
	public void add(FourPortMatrix m) {
		// Each entry is replaced by a new Complex; the old objects and m are left unchanged.
		c11 = Complex.add(m.c11, this.c11);
		c12 = Complex.add(m.c12, this.c12);
		c21 = Complex.add(m.c21, this.c21);
		c22 = Complex.add(m.c22, this.c22);		
	}
	
	/**
	 * A[1][1]
	 * @return A[1][1]
	 */
	public Complex getC11() {
		return c11;
	}
	
	/**
	 * A[1][2]
	 * @return A[1][2]
	 */
	public Complex getC12() {
		return c12;
	}
	
	/**
	 * A[2][1]
	 * @return A[2][1]
	 */
	public Complex getC21() {
		return c21;
	}
	
	/**
	 * A[2][2]
	 * @return A[2][2]
	 */
	public Complex getC22() {
		return c22;
	}
}
