/*
 * Keeps one process-wide UnifiedCallbackFilter in a static field. setCallback replaces it, and
 * null clears it. getCallbackFilter hands it out, and isInitialized reports whether one is
 * currently set.
 */
package com.belrozo.videobox.conference.jni;

import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;

public class CallbackDispatcher {
    private static final String TAG = "CallbackDispatcher";

    @Nullable
    private static UnifiedCallbackFilter unifiedCallbackFilter;

    @Nullable
    public static UnifiedCallbackFilter getCallbackFilter() {
        return unifiedCallbackFilter;
    }

    public static boolean isInitialized() {
        return unifiedCallbackFilter != null;
    }

    /**
     * Overwrites any earlier filter without a check, and logs the same message whether the
     * argument is null or not.
     */
    public static void setCallback(@Nullable UnifiedCallbackFilter callback) {
        CallbackDispatcher.unifiedCallbackFilter = callback;
        Logger2.debug(TAG, "Unified callback filter initialization completed");
    }
}
