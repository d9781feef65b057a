package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.loader.jni.ZmMainboardNative;

/**
 * Stand-in for the native core's mainboard start (ZmMainboardNative's JNI method): the meeting process's
 * mainboard joins the meeting its command line names.
 */
@Implements(ZmMainboardNative.class)
public class ShadowZmMainboardNative {
    /** The keepSelfActiveFlag of the meeting process's mainboard (ZmMeetingLifecycleMgr.initMeeting). */
    private static final int CONF_MAINBOARD = 2;

    @Implementation
    protected static int initMainboardImpl(String bundleFilePath, String url, byte[] proxyInfo, String[] args,
            int keepSelfActiveFlag) {
        if (keepSelfActiveFlag == CONF_MAINBOARD) {
            NativeCore.onConfMainboard(args);
        }
        return 0;
    }
}
