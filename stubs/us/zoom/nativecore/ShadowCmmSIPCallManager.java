package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.zphone.server.CmmSIPCallManager;

/** Stand-in for the native core's phone switches (CmmSIPCallManager's JNI methods): the phone tab and its phone system are on. */
@Implements(CmmSIPCallManager.class)
public class ShadowCmmSIPCallManager {
    @Implementation
    protected static boolean isEnablePhoneTabImpl() {
        return true;
    }

    @Implementation
    protected static boolean isCloudPBXEnabledImpl() {
        return true;
    }
}
