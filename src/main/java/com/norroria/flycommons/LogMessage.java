package com.norroria.flycommons;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

/**
 * To log line in Logcat Based on the Value of isDebugEnabled
 */
@Keep
public class LogMessage {

    private static boolean isDebugEnabled = true;

    public static void enableDebugLogging(boolean doEnableDebugLogging){
        isDebugEnabled = doEnableDebugLogging;
    }

    private LogMessage() {
    }

    /**
     * to log in error mode
     *
     * @param tag logcat tag
     * @param msg logcat message
     */
    public static void e(String tag, String msg) {
        if (isDebugEnabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * to log in error mode, split into chunks of max_chunksize characters
     *
     * @param tag           logcat tag
     * @param msg           logcat message
     * @param max_chunksize maximum characters per logged line
     */
    public static void logLongErrorMessage(String tag, String msg, Integer max_chunksize) {
        if (isDebugEnabled) {
            int length = msg.length();

            for (int i = 0; i < length; i+=max_chunksize) {
                Log.e(tag, msg.substring(i, Math.min(length, i+max_chunksize)));
            }
        }
    }

    public static void e(Throwable msg) {
        Log.e("error::", TextUtils.join("\r\n", msg.getStackTrace()));
        if (isDebugEnabled) {
            Log.e("ERROR:", null == msg.getMessage() ? "Eorror " : msg.getMessage());
        }
    }

    public static void e(String tag, Throwable msg) {
        Log.e("error::", TextUtils.join("\r\n", msg.getStackTrace()));
        if (isDebugEnabled) {
            Log.e(tag, "ERROR" + msg.getMessage());
        }
    }

    /**
     * to log in error mode for more than 4000 characters
     *
     * @param tag logcat tag
     * @param msg logcat message
     */
    public static void logLongErrorMessage(String tag, String msg) {
        logLongErrorMessage(tag, msg, 4000);
    }


    /**
     * to log in debug mode
     *
     * @param tag logcat tag
     * @param msg logcat message
     */
    public static void d(String tag, String msg) {
        if (isDebugEnabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * to log in info mode
     *
     * @param tag logcat tag
     * @param msg logcat message
     */
    public static void i(String tag, String msg) {
        if (isDebugEnabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * to log in verbose mode
     *
     * @param tag logcat tag
     * @param msg logcat message
     */
    public static void v(String tag, String msg) {
        if (isDebugEnabled) {
            Log.v(tag, msg);
        }
    }
}
