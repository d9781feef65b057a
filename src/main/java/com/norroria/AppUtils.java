/*
 * Static helpers shared across the app: colour picking from the fly_colour_code resource, a
 * two-second click debounce, a network check, and process-wide flags for app visibility and
 * contact sync that other code sets and reads.
 */
package com.norroria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.util.Log;

import com.norroria.api.ChatManager;

import java.security.SecureRandom;
import java.util.Random;

public class AppUtils {
    private static boolean isContactSyncOnProgress = false;
    private static boolean applicationVisible = false;
    private static final String TAG = "AppUtils";
    private static long lastClickTime = 0;
    /**
     * SecureRandom picks the colour index in getRandomColorFromArray.
     */
    private static Random random = new SecureRandom();

    private AppUtils() {

    }

    /**
     * Entries that are not colours fall back to white, and the TypedArray is recycled only after
     * every entry has been copied out.
     */
    public static int[] getRandomColorArray() {
        TypedArray colors = ChatManager.applicationContext.getResources().obtainTypedArray(R.array.fly_colour_code);
        int[] colorArray = new int[colors.length()];
        for (int i = 0; i < colors.length(); i++) {
            colorArray[i] = colors.getColor(i, Color.WHITE);
        }
        colors.recycle();
        return colorArray;
    }


    /**
     * Builds the same array as getRandomColorArray and returns one entry at a uniform random
     * index; if the resource array is empty, nextInt(0) throws IllegalArgumentException.
     */
    public static int getRandomColorFromArray() {
        TypedArray colors = ChatManager.applicationContext.getResources().obtainTypedArray(R.array.fly_colour_code);
        final int[] colorArray = new int[colors.length()];
        final int size = colorArray.length;
        for (int i = 0; i < colors.length(); i++) {
            colorArray[i] = colors.getColor(i, Color.WHITE);
        }
        colors.recycle();
        return colorArray[random.nextInt(size)];
    }

    public static boolean isApplicationVisible() {
        return applicationVisible;
    }

    /**
     * Returns true for a click less than 2000 ms after the last accepted one, and only accepted
     * clicks move lastClickTime; e.g. accepted at 10000, a click at 11500 is skipped and one at
     * 12100 is accepted.
     */
    public static boolean isClickSkippable() {
        long curTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "Click timeDifference:" + (curTime - lastClickTime));
        if (curTime - lastClickTime < 2000) {
            return true;
        } else {
            lastClickTime = curTime;
            return false;
        }
    }


    public static boolean isContactSyncOnProgress() {
        return isContactSyncOnProgress;
    }

    /**
     * False when the service is missing, when there is no active network, or when any exception is
     * thrown.
     */
    public static boolean isNetConnected(Context context) {
        boolean netStatus;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            netStatus = connectivityManager != null
                    && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            netStatus = false;
        }

        return netStatus;
    }

    public static void setApplicationVisible(boolean isApplicationVisible) {
        applicationVisible = isApplicationVisible;
    }

    public static void setIsContactSyncOnProgress(boolean isSyncOnProgress) {
        isContactSyncOnProgress = isSyncOnProgress;
    }


}
