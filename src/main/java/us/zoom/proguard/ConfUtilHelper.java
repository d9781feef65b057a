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

    private static native boolean isQAAlwaysShownImpl();
}
