package com.norroria.api;

public abstract class StringConcatHelper {
    /**
     * Static pass-through; the four strings go on in the same order.
     */
    public static String concatStrings(final String str, final String str2, final String str3, final String str4) {
        return androidx.appcompat.widget.a.m(str, str2, str3, str4);
    }
}
