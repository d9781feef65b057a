package com.norroria.activities;

/**
 * Passes all five strings on unchanged and returns the resulting builder.
 */
public abstract class StringBuilderHelper {
    public static StringBuilder buildString(String str, String str2, String str3, String str4, String str5) {
        return androidx.appcompat.widget.a.y(str, str2, str3, str4, str5);
    }
}
