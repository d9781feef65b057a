package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.ZoomLogEventTracking;

/** Records the user's answers to contact requests with the core's usage-event log. */
public final class ContactRequestStats {
    private ContactRequestStats() {
    }

    public static void onAccepted(@NonNull MessengerInstance messengerInst) {
        ZoomLogEventTracking.eventTrackAcceptContactRequest();
    }

    public static void onDeclined(@NonNull MessengerInstance messengerInst) {
        ZoomLogEventTracking.eventTrackDeclineContactRequest();
    }
}
