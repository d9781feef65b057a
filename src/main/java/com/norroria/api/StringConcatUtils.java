/*
 * Static helper that returns a StringBuilder built from three strings by delegating to
 * AppHelpers.buildConcat.
 */
package com.norroria.api;

import app.util.AppHelpers;

public abstract class StringConcatUtils {
    public static StringBuilder concatStrings(String str, String str2, String str3) {
        return AppHelpers.buildConcat(str, str2, str3);
    }
}
