package us.zoom.proguard;

/** Meeting features the account and the meeting's options turn on or off, as the meeting menus ask them. */
public class ConfFeatureUtils {

    /** Participants may not record to the host's cloud while the host is away (no-host recording is off). */
    public static boolean isParticipantCmrBlocked() {
        return !FlagProvider.INSTANCE.isNoHostRecordingEnabled();
    }

    /** The connection statistics panel (overall, audio, video, share pages) is turned on for this client. */
    public static boolean isStatisticPanelEnabled() {
        return MainboardGate.isLoaded() && isStatisticPanelEnabledImpl();
    }

    private static native boolean isStatisticPanelEnabledImpl();

    /** Captions show in the meeting's captions panel (rather than only through the caption settings page). */
    public static boolean isCaptionsPanelEnabled() {
        return MainboardGate.isLoaded() && isCaptionsPanelEnabledImpl();
    }

    private static native boolean isCaptionsPanelEnabledImpl();
}
