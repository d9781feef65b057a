/*
 * Static logging entry points at five Android priorities, offered under many aliases, all of which
 * funnel into one private write method. write first drops the message when a process logger is
 * installed but disabled or set above the message's priority. It then formats the message with
 * String.format in Locale.US, optionally taking a trailing Throwable argument as the entry's
 * cause. The result goes to the installed Logger or, when none is installed, to android.util.Log
 * with the stack trace appended. The installed logger is the only shared state, and each call
 * reads it just once.
 */
package us.zoom.proguard;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.Logger;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The app-wide log facade. Messages may carry printf-style arguments; a Throwable is either passed
 * right after the tag or as the last argument. Until a process hands its {@link Logger} in through
 * {@link #setLogger(Logger)} everything goes to android.util.Log.
 */
public final class Logger2 {

    /**
     * The field is volatile, so a logger set on one thread is seen by calls on every other thread.
     * A null value means android.util.Log is used, with no level filtering.
     */
    @Nullable
    private static volatile Logger sLogger;

    private Logger2() {
    }

    /**
     * Passing null switches back to android.util.Log and removes the enabled and level checks.
     */
    public static void setLogger(@Nullable Logger logger) {
        sLogger = logger;
    }

    @Nullable
    public static Logger getLogger() {
        return sLogger;
    }

    // --- verbose ---
    public static void trace(String tag, String msg, Object... args) {
        // VERBOSE (2) is the lowest android.util.Log priority, so an installed logger set to any
        // higher level drops these messages.
        write(Log.VERBOSE, tag, null, msg, args);
    }

    // --- debug ---
    public static void d(String tag, String msg, Object... args) {
        // d, debug, logDebug, debugFormat and logDetail are identical DEBUG writes with no
        // explicit throwable.
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    /**
     * With an explicit throwable, a Throwable at the end of args is not taken as the cause; it is
     * only formatted as an ordinary argument.
     */
    public static void debug(String tag, Throwable t, String msg, Object... args) {
        write(Log.DEBUG, tag, t, msg, args);
    }

    public static void logDebug(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logDetail(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    // --- info ---
    public static void a(String tag, String msg, Object... args) {
        // a, i, I, info, log, logInfo and logFormat are identical INFO writes.
        write(Log.INFO, tag, null, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void I(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void info(String tag, Throwable t, String msg, Object... args) {
        write(Log.INFO, tag, t, msg, args);
    }

    public static void infoWithCause(String tag, Throwable t, String msg, Object... args) {
        write(Log.INFO, tag, t, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void logInfo(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    // --- warn ---
    public static void f(String tag, String msg, Object... args) {
        // f, w, warn, warning and logWarning all write at WARN, each with a with-throwable
        // overload except logWarning.
        write(Log.WARN, tag, null, msg, args);
    }

    public static void f(String tag, Throwable t, String msg, Object... args) {
        write(Log.WARN, tag, t, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void w(String tag, Throwable t, String msg, Object... args) {
        write(Log.WARN, tag, t, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void warn(String tag, Throwable t, String msg, Object... args) {
        write(Log.WARN, tag, t, msg, args);
    }

    public static void warning(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void warning(String tag, Throwable t, String msg, Object... args) {
        write(Log.WARN, tag, t, msg, args);
    }

    public static void logWarning(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    // --- error ---
    public static void b(String tag, String msg, Object... args) {
        // b, e, error, errorWithArgs and logError all write at ERROR.
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void b(String tag, Throwable t, String msg, Object... args) {
        write(Log.ERROR, tag, t, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void e(String tag, Throwable t, String msg, Object... args) {
        write(Log.ERROR, tag, t, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        write(Log.ERROR, tag, t, msg, args);
    }

    public static void errorWithArgs(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void errorWithCause(String tag, Throwable t, String msg, Object... args) {
        write(Log.ERROR, tag, t, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void logError(String tag, Throwable t, String msg, Object... args) {
        write(Log.ERROR, tag, t, msg, args);
    }

    /**
     * logException writes the same as logError with a throwable.
     */
    public static void logException(String tag, Throwable t, String msg, Object... args) {
        write(Log.ERROR, tag, t, msg, args);
    }

    /**
     * Formats msg with args (a trailing Throwable in args that the format does not use becomes the
     * throwable of the entry) and hands the line to the process logger or to android.util.Log.
     */
    private static void write(int prio, @Nullable String tag, @Nullable Throwable t, @Nullable String msg,
            @Nullable Object[] args) {
        // The field is read once into a local, so the filter and the final hand-off use the same
        // logger even if setLogger runs concurrently.
        Logger logger = sLogger;
        // Filtering happens before any formatting, so dropped messages cost no String.format. For
        // example, with the logger at WARN (5), a debug call (3) returns here.
        if (logger != null && (!logger.isEnabled() || prio < logger.getLevel())) {
            return;
        }
        // A null tag becomes an empty tag, and a null message becomes the literal "null", so
        // format never receives null.
        String safeTag = tag == null ? "" : tag;
        String text = msg == null ? "null" : msg;
        // Without args the message is written verbatim, so a stray '%' in it is never parsed.
        if (args != null && args.length > 0) {
            // A trailing Throwable becomes the cause only when no explicit one was given and the
            // format still works without it. For example, "load %s failed" with ("a.txt", ex)
            // gives cause ex and text "load a.txt failed". With "code %s" and (ex) alone,
            // formatting with zero args fails, so ex fills %s as text.
            if (t == null && args[args.length - 1] instanceof Throwable && fitsWithoutLast(text, args)) {
                t = (Throwable) args[args.length - 1];
                text = format(text, Arrays.copyOf(args, args.length - 1));
            } else {
                text = format(text, args);
            }
        }
        // The installed logger receives the throwable separately and decides itself how to render
        // it.
        if (logger != null) {
            logger.log(prio, safeTag, text, t);
            return;
        }
        if (t == null) {
            Log.println(prio, safeTag, text);
        } else {
            // Log.println takes no throwable, so the stack trace is appended after a newline.
            Log.println(prio, safeTag, text + '\n' + Log.getStackTraceString(t));
        }
    }

    /**
     * This is a trial run whose output is discarded, so a message that takes the
     * trailing-throwable path is formatted twice. Extra unused args do not fail String.format, so
     * only a missing or mismatched specifier returns false.
     */
    private static boolean fitsWithoutLast(@NonNull String msg, @NonNull Object[] args) {
        try {
            String.format(Locale.US, msg, Arrays.copyOf(args, args.length - 1));
            return true;
        } catch (IllegalFormatException e) {
            return false;
        }
    }

    /**
     * Locale.US keeps numbers stable across devices; for example, %.1f of 1.5 always gives "1.5".
     * On a bad format the raw message is kept and each arg is appended after ", ", so "rate 5%"
     * with (42) gives "rate 5%, 42".
     */
    @NonNull
    static String format(@NonNull String msg, @NonNull Object[] args) {
        try {
            return String.format(Locale.US, msg, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(msg);
            for (Object arg : args) {
                sb.append(", ").append(arg);
            }
            return sb.toString();
        }
    }
}
