package us.zoom.core.helper;

import us.zoom.proguard.Logger2;

/** The app log facade ({@link us.zoom.proguard.Logger2}) under the name some modules use. */
public final class ZMLog {

    private ZMLog() {
    }

    public static void d(String tag, String msg, Object... args) {
        Logger2.d(tag, msg, args);
    }

}

