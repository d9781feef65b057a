/*
 * Forwards the four strings in order to a.m and returns its String result.
 */
package com.norroria.api;

public abstract class StringConcatHelper {
    public static String concatStrings(final String s1, final String s2, final String s3, final String s4) {
        return androidx.appcompat.widget.a.m(s1, s2, s3, s4);
    }
}
