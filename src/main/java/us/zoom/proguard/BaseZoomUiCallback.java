package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Base of the Java peers of the native core's UI callbacks and bridges (presence, deep links, docs,
 * tasks, workforce, zpns). A subclass creates its native peer in initialize() and calls super, which
 * marks it initialized; unInitialize() releases the peer and clears the mark. Its calls into the
 * native side check isInitialized() first.
 */
public abstract class BaseZoomUiCallback {

    private volatile boolean mInitialized;

    /** The name this callback logs under. */
    @NonNull
    public abstract String getTag();

    public boolean isInitialized() {
        return mInitialized;
    }

    public void initialize() {
        mInitialized = true;
    }

    public void unInitialize() {
        mInitialized = false;
    }
}
