package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Cleans up after a conference instance ended: its UI state is cleared, then its native session is
 * released.
 */
public class ConfSessionCleaner {
    private static final String TAG = "ConfSessionCleaner";
    private static final ConfSessionCleaner INSTANCE = new ConfSessionCleaner();

    @NonNull
    public static ConfSessionCleaner getInstance() {
        return INSTANCE;
    }

    /** Clears what the app kept for the instance's session (caption and chat state). */
    public void clearSession(int confInstType) {
        Logger2.info(TAG, "clearSession " + confInstType);
        if (MainboardGate.isLoaded()) {
            clearSessionImpl(confInstType);
        }
    }

    /** Releases the instance's native session. */
    public void releaseSession(int confInstType) {
        Logger2.info(TAG, "releaseSession " + confInstType);
        if (MainboardGate.isLoaded()) {
            releaseSessionImpl(confInstType);
        }
    }

    private native void clearSessionImpl(int confInstType);

    private native void releaseSessionImpl(int confInstType);
}
