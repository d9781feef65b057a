package us.zoom.internal.jni.helper;

/** Bridge to the meeting SDK's native meeting settings that its views follow. */
public class ZoomMeetingSDKMeetingHelper {
    private static volatile ZoomMeetingSDKMeetingHelper instance = null;

    public static ZoomMeetingSDKMeetingHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKMeetingHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKMeetingHelper();
                }
            }
        }
        return instance;
    }

    private ZoomMeetingSDKMeetingHelper() {
    }

    private native boolean shouldHideShareViewImpl();

    /** The host app asked the SDK to hide the view of a received share. */
    public boolean shouldHideShareView() {
        return shouldHideShareViewImpl();
    }
}
