/*
 * Orders DataTupel objects by their x or y value, ascending or descending, for use in sorting. The
 * mode given to the constructor or to setSortMode picks the coordinate (xSort) and a sign
 * (sortVar), and compare returns that sign or its negation.
 */
package filter.JCoordSys;

import java.util.Comparator;

class MyComparator implements Comparator {
	
	public static final int SORT_ASCENDING_X = 1;
	public static final int SORT_DESCENDING_X = 2;
	public static final int SORT_ASCENDING_Y = 3;
	public static final int SORT_DESCENDING_Y = 4;
	
	private int sortVar = 1;
	private boolean xSort = true;
	
	public MyComparator(int mode) {
		setSortMode(mode);
		
	}
	
	public int compare(Object dt1, Object dt2) {
		double v1 = 0;
		if (xSort) {
			v1 = ((DataTupel)dt1).getX();
		} else {
			v1 = ((DataTupel)dt1).getY();
		}
		
		double v2 = 0;
		if (xSort) {
			v2 = ((DataTupel)dt2).getX();
		} else {
			v2 = ((DataTupel)dt2).getY();
		}
		// A larger v1 returns sortVar, so with +1 bigger values sort later and with -1 the order
		// flips; a NaN on either side falls through to -sortVar.
		if (v2 < v1) {
			return  sortVar;
		} else if (v1 == v2) {
			return 0;
		} else {
			return  -sortVar;
		}
	}
	
	public void setSortMode(int mode) {
		switch (mode) {
			// Ascending modes 1 and 3 give sortVar +1, descending modes 2 and 4 give -1; any other
			// mode keeps the previous setting, which is x with +1 from the field defaults.
			case SORT_ASCENDING_X: xSort = true; sortVar = 1;  break;
			case SORT_DESCENDING_X: xSort = true; sortVar = -1;  break;
			case SORT_ASCENDING_Y: xSort = false; sortVar = 1;  break;
			case SORT_DESCENDING_Y: xSort = false; sortVar = -1;  break;
		}
	}
	
	public boolean equals(Object o) {
		if (o instanceof MyComparator) {
			return true;
		} else {
			return false;
		}
	}
}
