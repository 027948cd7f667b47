/*
 * Converts between plain numbers and comma-decimal strings with SI prefixes.
 * getDoubleValueFromInput reads input such as "4,7k" through the SI_DIM table. getDimensionValue
 * and getENorm go the other way: they pick the prefix whose three-decade range holds the value's
 * base-10 exponent, then scale and round the value. getENorm first snaps the value to the nearest
 * step of a fixed series. Output goes through normize, which swaps the point for a comma and drops
 * a zero fraction.
 */
package filter.utils;

/**
 * Eine Einheitenklasse für allgemeine Berechnungen um die Formelergebnisse in Benutzfreundlicher Form darstellen zu können
 * 
 */
public class Units {

    private static final double LN_OF_10 = Math.log(10);

    /**
     * Sorted by exponent in steps of three; the output methods choose the entry with mul <=
     * exponent < mul + 3, and the blank descriptor means no prefix.
     */
    public static final SIDimension[] SI_DIM = {
        new SIDimension("a", "Atto", -18),
        new SIDimension("f", "Femto", -15),
        new SIDimension("p", "Piko", -12),
        new SIDimension("n", "Nano", -9),
        new SIDimension("u", "Mikro", -6),
        new SIDimension("m", "Milli", -3),
        new SIDimension(" ", "-", 0),
        new SIDimension("k", "Kilo", 3),
        new SIDimension("M", "Mega", 6),
        new SIDimension("G", "Giga", 9),
        new SIDimension("T", "Tera", 12),
        new SIDimension("P", "Peta", 15),
        new SIDimension("E", "Exa", 18)};

    public static double cutValuesAfterComma(double value, int valuesAfterComma) {
        // The long cast truncates toward zero: 1.239 with 2 places gives 1.23, and -1.239 gives
        // -1.23.
        long cutVal = (long) (value * Math.pow(10, valuesAfterComma));
        return cutVal / Math.pow(10, valuesAfterComma);
    }

    /**
     * 2.3456 with 2 places scales to 234.56, rounds to 235 and scales back to 2.35.
     */
    public static double roundValuesAfterComma(double value, int valuesAfterComma) {
        int cutVal = Math.round(Math.round(value * Math.pow(10, valuesAfterComma)));
        return cutVal / Math.pow(10, valuesAfterComma);
    }

    public static double log10(double value) {
        return Math.log(value) / (LN_OF_10);
    }

    public static double getDoubleValueFromInput(final String iinput) throws NumberFormatException {
        String input = iinput;
        double val = 0.0;
        boolean found = false;
        // Checked before the suffix loop because "inf" ends with "f" and would otherwise be read
        // as a femto value.
        if (input.equals("inf")) {
            return Float.MAX_VALUE;
        } else {
            // Every entry is tested, not only the first match. A matching last letter is cut off
            // and its power of ten applied, so "4,7k" gives 4.7 * 10^3 = 4700; the blank
            // descriptor never matches a trimmed string.
            for (int i = 0; i < SI_DIM.length; i++) {
                if (input.trim().endsWith(SI_DIM[i].getShortDescriptor())) {
                    input = input.trim().substring(0, input.trim().length() - 1);
                    val = Double.valueOf(input.replace(',', '.'));
                    val *= Math.pow(10, SI_DIM[i].getMultiplikator());
                    found = true;
                }
            }
            if (!found) {
                val = Double.valueOf(input.replace(',','.'));
            }
        }
        return val;
    }

    public static float getFloatValueFromInput(final String iinput) throws NumberFormatException {
        return (float) getDoubleValueFromInput(iinput);
    }

    public static String getDimensionValue(double wert) {
        int kpos = 0;
        if (wert != 0) {
            // Truncation equals floor only for values of at least 1, so 0.047 needs floor to get
            // -2. The float cast turns a quotient just under a whole number, as log10 of 1000 can
            // give, into that number.
            if (wert >= 1.) {
                kpos = (int) (float) log10(wert);
            } else {
                kpos = (int) (float) Math.floor(log10(wert));
            }
        }
        // Exponents outside the table's range return just the smallest or biggest prefix letter,
        // with no number.
        if (kpos < SIDimension.SMALLEST.getMultiplikator() + 3) {
            return SIDimension.SMALLEST.getShortDescriptor();
        }
        for (int i = 0; i < SI_DIM.length; i++) {
            int mul = SI_DIM[i].getMultiplikator();
            String desc = SI_DIM[i].getShortDescriptor();
            if (kpos >= mul && kpos < mul + 3) {
                // 4700 has kpos 3, which matches Kilo and becomes "4,7k"; zero falls in the blank
                // entry, and trim leaves "0".
                return normize(roundValuesAfterComma(wert * Math.pow(10, -mul), 3) + desc).trim();
            }
        }
        if (kpos >= SIDimension.BIGGEST.getMultiplikator()) {
            return SIDimension.BIGGEST.getShortDescriptor();
        }
        return "";
    }

    public static String getENorm(double wert) {
        double[] reihe = {1., 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7, 5.6, 6.8, 8.2, 10.};
        double endwert = 0;
        int kpos = 0;
        // The nearer series value of the bracketing pair wins, and the upper one wins at the
        // midpoint. Later decades overwrite earlier matches, so 10 ends with kpos 1. Values
        // outside 10^-9 to 10^6 leave endwert and kpos at 0.
        for (int k = -9; k < 6; k++) {
            for (int i = 0; i < reihe.length - 1; i++) {
                double r1 = reihe[i] * Math.pow(10., k);
                double r2 = reihe[i + 1] * Math.pow(10., k);
                if (r1 <= wert && r2 >= wert) {
                    if (((r1 + r2) / 2) <= wert) {
                        endwert = r2;
                        kpos = k;
                    }
                    if (((r1 + r2) / 2) > wert) {
                        endwert = r1;
                        kpos = k;
                    }
                    r2 = r1;
                }
            }
        }
        if (kpos < SIDimension.SMALLEST.getMultiplikator() + 3) {
            return SIDimension.SMALLEST.getShortDescriptor();
        }
        for (int i = 0; i < SI_DIM.length; i++) {
            int mul = SI_DIM[i].getMultiplikator();
            String desc = SI_DIM[i].getShortDescriptor();
            if (kpos >= mul && kpos < mul + 3) {
                // 5000 lies between 4700 and 5600, whose midpoint is 5150, so it becomes "4,7k";
                // unlike getDimensionValue, this result is not trimmed.
                return normize(roundValuesAfterComma((endwert * Math.pow(10, -mul)), 2) + desc);
            }
        }
        if (kpos >= SIDimension.BIGGEST.getMultiplikator()) {
            return SIDimension.BIGGEST.getShortDescriptor();
        }
        return "";
    }

    public static String getNormizedValue(double val) {
        String v = val + "";
        v = v.replace('.', ',');
        if (v.endsWith(",0")) {
            v = v.substring(0, v.length() - 2);
        }
        return v;
    }

    private static String normize(final String s) {
        String s2 = s;
        s2 = s2.replace('.', ',');
        // The last character is taken as the prefix, so "4,0k" is tested as "4,0" and becomes
        // "4k".
        if (s2.substring(0, s2.length() - 1).endsWith(",0")) {
            s2 = s2.replaceAll(",0", "");
        }
        return s2;
    }
}
