/*
 * Answers whether the device's Android API level (Build.VERSION.SDK_INT) is at or above a fixed
 * level. Every public check passes its level to one private comparison, so each check is true on
 * that level and on every later one. The private constructor keeps the class from being
 * instantiated.
 */
package us.zoom.libtools.utils;

import android.os.Build;

/** Checks of the running Android version. */
public final class ZmOsUtils {

    private ZmOsUtils() {
    }

    private static boolean atLeast(int api) {
        // The comparison is inclusive: on API 30, atLeast(30) is true and atLeast(31) is false.
        return Build.VERSION.SDK_INT >= api;
    }

    public static boolean isAtLeastJB() {
        return atLeast(16);
    }

    public static boolean isAtLeastL() {
        return atLeast(21);
    }

    public static boolean isAtLeastM() {
        return atLeast(23);
    }

    public static boolean isAtLeastN() {
        return atLeast(24);
    }

    public static boolean isAtLeastO() {
        return atLeast(26);
    }

    public static boolean isAtLeastP() {
        return atLeast(28);
    }

    public static boolean isAtLeastQ() {
        return atLeast(29);
    }

    public static boolean isAtLeastR() {
        return atLeast(30);
    }

    public static boolean isAtLeastS() {
        return atLeast(31);
    }

    public static boolean isAtLeastT() {
        return atLeast(33);
    }

    public static boolean isAtLeastU() {
        return atLeast(34);
    }

    /** Android 15 (API 35). */
    public static boolean isAtLeast15() {
        return atLeast(35);
    }

    /** Android 16 (API 36). */
    public static boolean isAtLeast16() {
        return atLeast(36);
    }
}
