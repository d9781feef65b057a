package us.zoom.proguard;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** Whether the others may annotate on what this device shares now (the host's "disable annotation" switch). */
public final class AnnotationStateHelper {
    private AnnotationStateHelper() {
    }

    public static boolean isAnnotationEnabled() {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        return !sdkMgr.getNativeBridge().getASSharePortMgr()
                .isAttendeeAnnotationDisabledForMySharedContent(sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo());
    }
}
