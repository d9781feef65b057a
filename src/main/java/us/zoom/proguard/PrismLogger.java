package us.zoom.proguard;

/** The app log facade ({@link Logger2}) under the name some modules use. */
public final class PrismLogger {

    private PrismLogger() {
    }

    public static void b(String tag, String msg, Object... args) {
        Logger2.b(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        Logger2.error(tag, msg, args);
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

}

