package us.zoom.proguard;

/** Intent actions the app's screens are started with. */
public final class IntentActions {
    /** Opens the incoming-meeting-call screen (extras callCaption, callBody). */
    public static final String ACTION_INCOMING_CALL = "us.zoom.videomeetings.intent.action.INCOMING_CALL";

    private IntentActions() {
    }
}
