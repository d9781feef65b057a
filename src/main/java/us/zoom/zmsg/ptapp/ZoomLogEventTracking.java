package us.zoom.zmsg.ptapp;

import androidx.annotation.Nullable;

/**
 * The native core's usage-event log (JNI facade): each call records one user action with the core,
 * which sends it with its other usage data.
 */
public final class ZoomLogEventTracking {
    private ZoomLogEventTracking() {
    }

    /** A new account was created for this e-mail address (the sign-up's e-mail step succeeded). */
    public static void eventTrackSignUp(@Nullable String email) {
        eventTrackSignUpImpl(email);
    }

    /** The user blocked a contact (after the block request was sent). */
    public static void eventTrackBlockContact() {
        eventTrackBlockContactImpl();
    }

    /** The user opened a whiteboard's preview from a chat file (source and location: where it was tapped). */
    public static void eventTrackWhiteboardPreview(int source, int location) {
        eventTrackWhiteboardPreviewImpl(source, location);
    }

    private static native void eventTrackSignUpImpl(String email);

    private static native void eventTrackWhiteboardPreviewImpl(int source, int location);

    private static native void eventTrackBlockContactImpl();
}
