/*
 * Returns whatever StringBuilder androidx.appcompat.widget.a.y produces from the five given
 * strings, in order.
 */
package com.norroria.activities;

public abstract class StringBuilderHelper {
    public static StringBuilder buildString(String s1, String s2, String s3, String s4, String s5) {
        return androidx.appcompat.widget.a.y(s1, s2, s3, s4, s5);
    }
}
