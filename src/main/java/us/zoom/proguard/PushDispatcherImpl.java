/*
 * Stores the chat-push checker it is handed and returns it on request; null until setChecker is
 * called.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

public class PushDispatcherImpl implements PushDispatcher {
    @Nullable
    private PushChecker mChecker;

    @Override
    public void setChecker(@Nullable PushChecker checker) {
        mChecker = checker;
    }

    @Nullable
    public PushChecker getChecker() {
        return mChecker;
    }
}
