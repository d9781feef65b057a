package com.norroria.flycall.call.janusvideoroom;

public abstract class StringConcatHelper {
    public static String concat(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }
}
