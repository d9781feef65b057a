package us.zoom.internal.jni.helper;

import androidx.annotation.Nullable;

import us.zoom.confapp.SDKCmmConfStatus;

/** Bridge to the meeting SDK's native conference: its status while a meeting runs. */
public class ZoomMeetingSDKBridgeHelper {
    private static volatile ZoomMeetingSDKBridgeHelper instance = null;

    public static ZoomMeetingSDKBridgeHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKBridgeHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKBridgeHelper();
                }
            }
        }
        return instance;
    }

    private ZoomMeetingSDKBridgeHelper() {
    }

    private native long getConfStatusImpl();

    /** Null while no meeting runs. */
    @Nullable
    public SDKCmmConfStatus getConfStatus() {
        long handle = getConfStatusImpl();
        return handle == 0 ? null : new SDKCmmConfStatus(handle);
    }
}
