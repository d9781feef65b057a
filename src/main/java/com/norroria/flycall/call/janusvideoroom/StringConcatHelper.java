/*
 * Joins three strings in order; a null argument appears as "null".
 */
package com.norroria.flycall.call.janusvideoroom;

public abstract class StringConcatHelper {
    public static String concat(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }
}
