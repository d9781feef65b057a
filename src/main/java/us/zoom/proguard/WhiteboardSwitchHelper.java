package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The switch-whiteboard tip's actions on the current meeting: the phone number it shows, the
 * classic whiteboard and the help page.
 */
public final class WhiteboardSwitchHelper {

    private WhiteboardSwitchHelper() {
    }

    @Nullable
    public static String getPhoneNumber() {
        return whiteboard().getPhoneNumber(currentConfInstInfo());
    }

    public static void openClassicWhiteboard() {
        whiteboard().openClassicWhiteboard(currentConfInstInfo());
    }

    public static void openHelp() {
        whiteboard().openHelp(currentConfInstInfo());
    }

    private static WebWhiteboardInterface whiteboard() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getWebWhiteboardInterface();
    }

    private static ConfInstInfo currentConfInstInfo() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }
}
