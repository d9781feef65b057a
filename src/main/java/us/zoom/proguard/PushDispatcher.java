package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Dispatches chat pushes; it shares the strategy's checker. */
public interface PushDispatcher {
    void setChecker(@Nullable PushChecker checker);
}
