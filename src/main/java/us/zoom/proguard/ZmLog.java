package us.zoom.proguard;

/** The app log facade ({@link Logger2}) under the name some modules use. */
public final class ZmLog {

    private ZmLog() {
    }

    public static void d(String tag, String msg, Object... args) {
        Logger2.d(tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        Logger2.debug(tag, msg, args);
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

    public static void exception(String tag, Throwable t, String msg, Object... args) {
        Logger2.error(tag, t, msg, args);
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

    public static void logException(String tag, Throwable t, String msg, Object... args) {
        Logger2.logException(tag, t, msg, args);
    }

    public static void mLog(String tag, Throwable t, String msg, Object... args) {
        Logger2.error(tag, t, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        Logger2.w(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        Logger2.warn(tag, msg, args);
    }

}

