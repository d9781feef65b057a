package us.zoom.internal.impl;

import us.zoom.proguard.MainboardGate;

/**
 * Hands the meeting SDK's events (by event id, e.g. 11 when the user declines the login
 * disclaimer) to the native SDK, which reports them to the app hosting the SDK.
 */
public class CatchHelper {
    private static volatile CatchHelper instance = null;

    public static CatchHelper getInstance() {
        if (instance == null) {
            synchronized (CatchHelper.class) {
                if (instance == null) {
                    instance = new CatchHelper();
                }
            }
        }
        return instance;
    }

    private CatchHelper() {
    }

    public void sendEvent(long event) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        sendEventImpl(event);
    }

    private native void sendEventImpl(long event);
}
