package us.zoom.proguard;

import android.util.Log;

import androidx.annotation.Nullable;

import com.belrozo.cmmlib.Logger;

/**
 * The log of the business-line modules (meeting lifecycle, share viewer, hybrid conference ...). A
 * process hands it its {@link Logger} beside {@link Logger2}'s; while that logger is off or set above a
 * message's level the message is dropped, else it is written through {@link Logger2}.
 */
public final class LogUtils {
    @Nullable
    private static volatile Logger sLogger;

    private LogUtils() {
    }

    public static void setLogger(@Nullable Logger logger) {
        sLogger = logger;
    }

    public static void log(String tag, String msg, Object... args) {
        if (allowed(Log.INFO)) {
            Logger2.info(tag, msg, args);
        }
    }

    public static void e(String tag, String msg, Object... args) {
        if (allowed(Log.ERROR)) {
            Logger2.error(tag, msg, args);
        }
    }

    private static boolean allowed(int prio) {
        Logger logger = sLogger;
        return logger == null || (logger.isEnabled() && prio >= logger.getLevel());
    }
}
