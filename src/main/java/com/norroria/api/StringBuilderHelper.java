package com.norroria.api;

public abstract class StringBuilderHelper {
    /**
     * Static pass-through; both strings go on in the same order.
     */
    public static StringBuilder concatToBuilder(final String str, final String str2) {
        return androidx.appcompat.widget.a.x(str, str2);
    }
}
