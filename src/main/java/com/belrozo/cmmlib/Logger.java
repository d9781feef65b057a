package com.belrozo.cmmlib;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The process logger. Lines reach the native log writer (writeLogImpl) once startNativeLog(true)
 * was called; what happens before that is up to the implementation.
 */
public abstract class Logger {

    @Nullable
    private static volatile Logger sInstance;

    @NonNull
    protected String mProcessTypeName = "";
    protected boolean mUseNativeLog = false;
    /** Lowest android.util.Log priority written; -1 when none was set. */
    protected int mLevel = -1;
    protected boolean mEnabled = true;

    /** The process-wide logger, created on first use. */
    @NonNull
    public static Logger getInstance() {
        Logger logger = sInstance;
        if (logger == null) {
            synchronized (Logger.class) {
                logger = sInstance;
                if (logger == null) {
                    logger = new ZMLoggerImpl();
                    sInstance = logger;
                }
            }
        }
        return logger;
    }

    public void setProcessTypeName(@Nullable String name) {
        mProcessTypeName = name == null ? "" : name;
    }

    @NonNull
    public String getProcessTypeName() {
        return mProcessTypeName;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel == -1 ? Log.VERBOSE : mLevel;
    }

    /** Writes one line through the native logger. */
    protected native void writeLogImpl(int level, @NonNull String tag, @NonNull String msg);

    public abstract void TSLog(int level, @NonNull String tag, @NonNull String message);

    public abstract void tsPiiLog(int level, @NonNull String tag, @NonNull String message, @NonNull String piiLog);

    public abstract void startNativeLog(boolean needNativeLog);

    public abstract boolean needLogThreadId();

    public abstract void log(int prio, @NonNull String tag, @NonNull String msg, @Nullable Throwable throwable);
}
