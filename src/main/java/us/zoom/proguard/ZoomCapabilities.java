package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** What the signed-in account's messenger can do. */
public final class ZoomCapabilities {
    private ZoomCapabilities() {
    }

    /** Links are shared through the unified share sheet rather than the invite-link dialog. */
    public static boolean isUnifiedShareEnabled(@NonNull MessengerInstance inst) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        return messenger != null && messenger.isUnifiedShareEnabled();
    }
}
