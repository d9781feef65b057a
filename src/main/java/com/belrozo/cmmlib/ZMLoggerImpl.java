/*
 * Routes log messages to the native writer once native logging is on, and until then keeps each
 * message, prefixed with the process type name, in an in-memory list. startNativeLog(true) replays
 * that list through the native writer in insertion order and then clears it, so cached entries
 * appear only after that call. While native logging is off, the Android-side method does nothing,
 * which leaves the cache as the only record. If a native write throws UnsatisfiedLinkError, the
 * message goes to the Android-side method instead.
 */
package com.belrozo.cmmlib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ZMLoggerImpl extends Logger {

    /**
     * Will cache all the invoked logs in Java layer until the native logger is ready to replace usage
     */
    private static final boolean CACHE_WHEN_NATIVE_NOT_READY = true;

    @NonNull
    private final List<CachedLog> mCachedLogs = Collections.synchronizedList(new ArrayList<>());

    private void checkCacheLog(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {
        // Caches only while native logging is off, so the call made from the native branch of log
        // adds nothing.
        if (CACHE_WHEN_NATIVE_NOT_READY && !useNativeLog()) {
            mCachedLogs.add(new CachedLog(prio, tag, msg, throwable));
        }
    }

    private void checkFlushCachedLogs() {
        if (!useNativeLog()) {
            return;
        }
        // This check runs before the lock is taken; an entry added after it returns true stays
        // cached until the next flush.
        if (mCachedLogs.isEmpty()) {
            return;
        }
        // Holding the list's own lock across the loop and the clear keeps concurrent adds out, so
        // the iteration cannot fail mid-way and each entry is written once.
        synchronized (mCachedLogs) {
            for (CachedLog log : mCachedLogs) {
                if (log == null) {
                    continue;
                }
                logWithNativeLogger(CachedLog.getLevel(log), CachedLog.getTag(log),
                        CachedLog.getMsg(log), CachedLog.getThrowable(log));
            }
            mCachedLogs.clear();
        }
    }

    private boolean useNativeLog() {
        return mUseNativeLog;
    }

    private void logWithAndroidJavaLogger(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {
    }

    private void logWithNativeLogger(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {
        // A throwable adds lines at the same priority and tag: its message if present, then one
        // line per stack frame. For example, an exception "boom" with three frames gives five
        // writes.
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
        log(level, tag, message, null);
    }

    @Override
    public void tsPiiLog(int level, @NonNull String tag, @NonNull String message, @NonNull String piiLog) {
        log(level, tag, message, null);
    }

    @Override
    public void startNativeLog(boolean needNativeLog) {
        // Setting it false skips the flush and makes later log calls cache again.
        mUseNativeLog = needNativeLog;
        if (mUseNativeLog) {
            checkFlushCachedLogs();
        }
    }

    @Override
    public boolean needLogThreadId() {
        return !useNativeLog();
    }

    @Override
    public void log(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {
        // For a process type name "main" and msg "hi", the text becomes "[main] hi", and the
        // cached copy keeps this prefix.
        String message = "[" + mProcessTypeName + "] " + msg;
        if (!useNativeLog()) {
            logWithAndroidJavaLogger(prio, tag, message, throwable);
            checkCacheLog(prio, tag, message, throwable);
            return;
        }
        try {
            logWithNativeLogger(prio, tag, message, throwable);
            checkCacheLog(prio, tag, message, throwable);
        } catch (UnsatisfiedLinkError exception) {
            logWithAndroidJavaLogger(prio, tag, message, throwable);
        }
    }

    /**
     * CachedLog carries a log entry recorded before the native logger was ready. Please note, it doesn't
     * contain any logic and cached log output method, it only takes responsibility for the parameters.
     */
    public static class CachedLog {

        /**
         * Default values are overwritten by the constructor.
         */
        private int level = 1;
        @NonNull
        private String tag = "";
        @NonNull
        private String msg = "";
        @Nullable
        private Throwable throwable = null;

        public CachedLog(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable) {
            // Records the wall-clock time of caching in the tag, for example "Cached 09:15:02.731
            // Net", so replayed lines show when they were logged rather than when they were
            // flushed.
            final SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.applyPattern("HH:mm:ss.SSS");
            String dateStr = sdf.format(new Date());
            this.level = prio;
            this.tag = "Cached " + dateStr + " " + tag;
            this.msg = msg;
            this.throwable = throwable;
        }

        /**
         * The accessors take the entry as an argument; the flush loop skips null entries before
         * calling them.
         */
        public static int getLevel(CachedLog log) {
            return log.level;
        }

        @NonNull
        public static String getTag(CachedLog log) {
            return log.tag;
        }

        @NonNull
        public static String getMsg(CachedLog log) {
            return log.msg;
        }

        @Nullable
        public static Throwable getThrowable(CachedLog log) {
            return log.throwable;
        }
    }
}
