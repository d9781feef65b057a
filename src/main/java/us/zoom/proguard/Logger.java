package us.zoom.proguard;

/** The same log facade as {@link Logger2}, under the name some modules use. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg, Object... args) {
        Logger2.d(tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        Logger2.debug(tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        Logger2.i(tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        Logger2.info(tag, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        Logger2.log(tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        Logger2.w(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        Logger2.warn(tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        Logger2.e(tag, msg, args);
    }

    public static void e(String tag, Throwable t, String msg, Object... args) {
        Logger2.e(tag, t, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        Logger2.error(tag, msg, args);
    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        Logger2.error(tag, t, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        Logger2.logError(tag, msg, args);
    }

    public static void logError(String tag, Throwable t, String msg, Object... args) {
        Logger2.logError(tag, t, msg, args);
    }
}
