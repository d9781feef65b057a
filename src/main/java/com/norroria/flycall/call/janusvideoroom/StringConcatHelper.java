package com.norroria.flycall.call.janusvideoroom;

import app.util.AppHelpers;

public abstract class StringConcatHelper {
    public static String concat(String str1, String str2, String str3) {
        // Passes the three strings to AppHelpers in the given order.
        return AppHelpers.concatThreeStrings(str1, str2, str3);
    }
}
