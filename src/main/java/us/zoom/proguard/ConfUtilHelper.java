package us.zoom.proguard;

/** What the meeting in progress is, as the meeting's bars ask the core. */
public class ConfUtilHelper {

    /**
     * Whether the meeting keeps its Q&A button on screen even where the SDK host app hides Q&A ("sdk_meeting_hidden_qa");
     * the core's answer (a special meeting kind).
     */
    public static boolean isQAAlwaysShown() {
        return MainboardGate.isLoaded() && isQAAlwaysShownImpl();
    }

    /** Whether the account restricts the meeting's chat so the host cannot change who may chat (the core's answer). */
    public static boolean isChatRestricted() {
        return MainboardGate.isLoaded() && isChatRestrictedImpl();
    }

    /** Whether the meeting runs in the account's restricted mode (the core's answer). */
    public static boolean isInRestrictedMode() {
        return MainboardGate.isLoaded() && isInRestrictedModeImpl();
    }

    private static native boolean isQAAlwaysShownImpl();

    private static native boolean isInRestrictedModeImpl();

    private static native boolean isChatRestrictedImpl();
}
