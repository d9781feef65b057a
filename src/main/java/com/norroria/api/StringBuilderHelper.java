/*
 * Forwards both strings in order to a.x and returns the StringBuilder it gives back.
 */
package com.norroria.api;

public abstract class StringBuilderHelper {
    public static StringBuilder concatToBuilder(final String first, final String second) {
        return androidx.appcompat.widget.a.x(first, second);
    }
}
