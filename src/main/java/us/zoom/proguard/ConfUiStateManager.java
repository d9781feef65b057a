package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Stand-in for the meeting SDK's store of UI state that its panels hold while shown; no SDK panel of this build
 * stores any, so release has nothing to free.
 */
public class ConfUiStateManager {
    private static final ConfUiStateManager instance = new ConfUiStateManager();

    @NonNull
    public static ConfUiStateManager getInstance() {
        return instance;
    }

    /** Frees the state once the panel that held it is gone. */
    public void release() {
    }
}
