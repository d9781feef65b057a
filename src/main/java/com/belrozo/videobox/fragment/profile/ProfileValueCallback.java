/*
 * Turns four PresenceMenuController handlers into one Kotlin one-argument function, with the index
 * choosing both the handler and the cast. Index 0 takes an Integer presence value, 1 a Long snooze
 * duration, 2 a Boolean scheduled-DND flag, and any other value a Pair for the scheduled time. The
 * handler's result is returned unchanged.
 */
package com.belrozo.videobox.fragment.profile;

import android.util.Pair;

import kotlin.jvm.functions.Function1;

public final class ProfileValueCallback implements Function1 {
    public final int index;
    public final PresenceMenuController controller;

    public ProfileValueCallback(PresenceMenuController presenceMenuController, int index) {
        this.index = index;
        this.controller = presenceMenuController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = this.index;
        PresenceMenuController presenceMenuController = this.controller;
        // An argument of the wrong type for the index throws ClassCastException before the
        // controller is reached; for example, index 1 with an Integer fails because Integer is not
        // a Long.
        switch (index) {
            case 0:
                return PresenceMenuController.onPresenceCallbackBridge(presenceMenuController, (Integer) obj);
            case 1:
                return PresenceMenuController.applySnoozeDurationBridge(presenceMenuController, (Long) obj);
            case 2:
                return PresenceMenuController.applyScheduledDndBridge(presenceMenuController, (Boolean) obj);
            default:
                return PresenceMenuController.onScheduledTimeChanged(presenceMenuController, (Pair) obj);
        }
    }
}
