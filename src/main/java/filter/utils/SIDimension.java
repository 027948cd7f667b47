package filter.utils;

/**
 * This class is used to represent units that use the SI-System.
 *
 */
public class SIDimension {

	private String shortDescriptor;
	private String longDescriptor;
	private int multiplikator;
	
    /**
     * BIGGEST and SMALLEST hold the extreme multiplikator values 21 and -21, labelled "inf" and
     * "Zero", as the outer limits of the scale.
     */
    public static final SIDimension BIGGEST = new SIDimension("inf", "Infinity", 21);
    public static final SIDimension SMALLEST = new SIDimension("0", "Zero", -21);


	public SIDimension(String shortDesc, String longDesc, int multipl) {
		shortDescriptor = shortDesc;
		longDescriptor = longDesc;
		multiplikator = multipl;
	}

	/**
	 * @return Long name of the SIDimension.
	 */
	public String getLongDescriptor() {
		return longDescriptor;
	}

	/**
	 * @return Short name of the SIDimension.
	 */
	public String getShortDescriptor() {
		return shortDescriptor;
	}

	/**
	 * @return The multiplikator that is needed to describe this physical value in a nominal maner.
	 */
	public int getMultiplikator() {
		return multiplikator;
	}

}
