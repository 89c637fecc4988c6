/*
 * String helpers plus a compact number formatter that abbreviates counts of a thousand or more
 * with a k or m suffix chosen from a sorted threshold map.
 */
package com.seltatia.util;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberFormatter {

    private static final NavigableMap<Integer, String> suffixes = new TreeMap();
    static {
        suffixes.put(1_000, "k");
        suffixes.put(1_000_000, "m");
    }

    public static String replaceSpaces(String str) {
        return str.replaceAll(" ", "_");
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static FormattedNumber format(int value) {
        String formattedNumber = null;
        Integer key = null;

        if (value < 1000) {
            // Any value under 1000, including negatives, is printed as is.
            formattedNumber = Integer.toString(value);
            return new FormattedNumber(formattedNumber, value);
        }
        // floorEntry picks the largest threshold not above value, e.g. 2_500_000 selects 1_000_000
        // and m.
        Map.Entry<Integer, String > e = suffixes.floorEntry(value);
        key = e.getKey();
        String suffix = e.getValue();

        // Tenths of the unit; one decimal is shown only below ten units, e.g. 1.5k but 15k
        long truncated = value / (key / 10);
        // Example: 2340 gives truncated 23, so 2.3k; 1000 gives 10, and 10/10d equals 10/10, so 1k
        // with no decimal.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        formattedNumber = hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;

        // The returned value is the threshold, not the input, e.g. 2340 yields 1000.
        return new FormattedNumber(formattedNumber, key);
    }

    public static class FormattedNumber {
        public String text;
        public int value;

        public FormattedNumber(String text, int value) {
            this.text = text;
            this.value = value;
        }
    }
}
