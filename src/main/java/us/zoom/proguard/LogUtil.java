package us.zoom.proguard;

/** The app log facade ({@link Logger2}) under the name some modules use. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg, Object... args) {
        Logger2.e(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        Logger2.error(tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        Logger2.info(tag, msg, args);
    }

    public static void info(String tag, Throwable t, String msg, Object... args) {
        Logger2.info(tag, t, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        Logger2.log(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        Logger2.warn(tag, msg, args);
    }

}

