/*
 * Checks MyComparator's ascending-x and descending-y orders on DataTupel values. It also checks
 * that CoordSys.getStringValue prints 1234567.89 with two decimals as "1234567,89", with all
 * digits and a comma before the decimals.
 */
package filter.JCoordSys;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CoordSysTest {

    @Test
    void tuplesSortInTheChosenOrderAndAxisNumbersKeepTheirDigits() {
        DataTupel[] t = {new DataTupel(100, 3), new DataTupel(1, 2), new DataTupel(10, 1)};
        // Ascending by x puts 1 first and 100 last; descending by y puts 3 first and 1 last.
        Arrays.sort(t, new MyComparator(MyComparator.SORT_ASCENDING_X));
        assertEquals(1, t[0].getX());
        assertEquals(100, t[2].getX());
        Arrays.sort(t, new MyComparator(MyComparator.SORT_DESCENDING_Y));
        assertEquals(3, t[0].getY());
        assertEquals(1, t[2].getY());

        assertEquals("1234567,89", CoordSys.getStringValue(1234567.89, 2));
    }
}
