package com.belrozo.cmmlib;

/** Process properties shared with the native core; "ready" once the meeting process finished its start. */
public final class ZoomAppPropData {

    private static volatile boolean sIsReady = false;

    private ZoomAppPropData() {
    }

    public static void setIsReady(boolean ready) {
        sIsReady = ready;
        setIsReadyImpl(ready);
    }

    public static boolean isReady() {
        return sIsReady;
    }

    private static native void setIsReadyImpl(boolean ready);
}
