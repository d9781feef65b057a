package com.belrozo.cmmlib.eventlogger;

/** Gate for EventLogger: entries are only sent once the native event log was initialized. */
public final class EventLogHelper {

    private static volatile boolean sInit = false;

    private EventLogHelper() {
    }

    public static void init() {
        sInit = initImpl();
    }

    public static boolean isInit() {
        return sInit;
    }

    private static native boolean initImpl();
}
