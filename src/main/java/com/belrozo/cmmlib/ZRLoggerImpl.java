/*
 * Until native logging is on, appends each message as "tag---msg" to a static buffer and sends
 * only warnings and errors to Android's Log.wtf. Once it is on, the next log call first writes the
 * whole buffer as a single debug entry under tag "Logger", empties it, then writes the message
 * natively. TSLog and tsPiiLog do nothing here.
 */
package com.belrozo.cmmlib;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZRLoggerImpl extends Logger {
    private static final String TAG = "Logger";
    // Collects messages logged before native logging starts
    private static StringBuffer stringBuffer = new StringBuffer(TAG).append("\n");

    @Override
    public int getLevel() {
        // A level of -1 means unset and reports VERBOSE.
        return mLevel == -1 ? Log.VERBOSE : mLevel;
    }

    private boolean useNativeLog() {
        return mUseNativeLog;
    }

    private void logWithAndroidJavaLogger(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {

        if (prio == Log.WARN || prio == Log.ERROR) {
            // Only WARN and ERROR reach Android; other priorities are kept only in the buffer.
            Log.wtf(tag, msg, throwable);
        }
    }

    private void logWithNativeLogger(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {
        if (throwable == null) {
            writeLogImpl(prio, tag, msg);
        } else {
            writeLogImpl(prio, tag, msg);
            if (throwable.getMessage() != null) {
                writeLogImpl(prio, tag, throwable.getMessage());
            }
            for (StackTraceElement ste : throwable.getStackTrace()) {
                writeLogImpl(prio, tag, ste.toString());
            }
        }
    }

    @Override
    public void TSLog(int level, @NonNull String tag, @NonNull String message) {

    }

    @Override
    public void tsPiiLog(int level, @NonNull String tag, @NonNull String message, @NonNull String piiLog) {

    }

    @Override
    public void startNativeLog(boolean needNativeLog) {
        // Nothing is flushed here; buffered text waits for the next log call.
        mUseNativeLog = needNativeLog;
    }

    @Override
    public boolean needLogThreadId() {
        return !useNativeLog();
    }

    @Override
    public void log(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {
        if (!useNativeLog()) {
            stringBuffer.append(tag).append("---").append(msg).append("\n");
            logWithAndroidJavaLogger(prio, tag, msg, throwable);
            return;
        }
        try {
            if (stringBuffer.length() > 0) {
                // For example, "Logger\nNet---a\n" is written as one multi-line debug entry, and
                // clearing it afterwards keeps it from repeating. If the write throws, setLength
                // is never reached, so the buffer stays for the next attempt.
                logWithNativeLogger(Log.DEBUG, TAG, stringBuffer.toString(), null);
                stringBuffer.setLength(0);
            }
            logWithNativeLogger(prio, tag, msg, throwable);
        } catch (UnsatisfiedLinkError exception) {
            logWithAndroidJavaLogger(prio, tag, msg, throwable);
        }
    }

}
