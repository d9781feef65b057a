package us.zoom.proguard;

/**
 * The meeting's share features as the toolbar asks for them: whether the share button, or the docs and whiteboard
 * buttons, are hidden in this meeting, and whether the meeting allows screen capture. The native core answers for the
 * conference it runs; until it is loaded nothing is hidden or disallowed.
 */
public class AudioShareManager {

    /** The meeting hides the share button. */
    public static boolean isShareHidden() {
        return MainboardGate.isLoaded() && isShareHiddenImpl();
    }

    /** The meeting hides the docs and whiteboard buttons. */
    public static boolean isDocsAndWbHidden() {
        return MainboardGate.isLoaded() && isDocsAndWbHiddenImpl();
    }

    /** The meeting lets participants capture the meeting screen: the host has not turned screen capture off. */
    public static boolean isScreenCaptureAllowed() {
        return !(MainboardGate.isLoaded() && isScreenCaptureDisabledImpl());
    }

    private static native boolean isShareHiddenImpl();

    private static native boolean isDocsAndWbHiddenImpl();

    private static native boolean isScreenCaptureDisabledImpl();
}
