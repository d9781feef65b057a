package com.norroria.api;

import java.util.Arrays;

public abstract class FormatUtils {

    // Formats the string with the first n arguments
    public static String formatString(Object[] args, int n, String format, String suppressWarning) {
        // If n is larger than args.length, the array is padded with nulls. A negative n throws
        // NegativeArraySizeException.
        return String.format(format, Arrays.copyOf(args, n));
    }
}
