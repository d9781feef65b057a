package us.zoom.proguard;

/** Whether the meeting may shrink into picture-in-picture when the user leaves its screen. */
public class ZmPipStateHelper {
    private static volatile boolean sPipEnabled = true;

    public static void setPipEnabled(boolean enabled) {
        sPipEnabled = enabled;
    }

    public static boolean isPipEnabled() {
        return sPipEnabled;
    }
}
