package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Inviting external users to channels. */
public final class ExternalInviteUtils {

    private ExternalInviteUtils() {
    }

    /** Whether the account uses the new way of inviting external users (the core's answer); false without the messenger. */
    public static boolean isNewInviteEnabled(@NonNull MessengerInstance inst) {
        return inst.getZoomMessenger() != null && isNewInviteEnabledImpl();
    }

    private static native boolean isNewInviteEnabledImpl();
}
