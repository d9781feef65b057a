package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.belrozo.videobox.ZmMainServiceImpl;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * Stand-in for the native core's phone switches (CmmSIPCallManager's JNI methods): the phone tab with its keypad
 * and its phone system are on. For a signed-in user the core has the phone system's module (PBX) with its call
 * service, which the app's main service hands out through its module creator.
 */
@Implements(CmmSIPCallManager.class)
public class ShadowCmmSIPCallManager {
    /** The handles of the core's module creator, PBX module and PBX call service. */
    static final long MODULE_CREATOR = 1;
    static final long PBX_MODULE = 2;
    static final long PBX_CALL_SERVICE = 3;

    @Implementation
    protected static boolean isEnablePhoneTabImpl() {
        return true;
    }

    @Implementation
    protected static boolean isCloudPBXEnabledImpl() {
        return true;
    }

    @Implementation
    protected static boolean isKeypadTabEnabledImpl() {
        return true;
    }

    /** The main app's module creator (ZmMainServiceImpl's JNI method): there is one while a user is signed in. */
    @Implements(ZmMainServiceImpl.class)
    public static class ShadowZmMainServiceImpl {
        @Implementation
        protected static long getSipModuleCreatorImpl() {
            return NativeCore.isSignedIn() ? MODULE_CREATOR : 0;
        }
    }

    /** The creator's PBX module. */
    @Implements(ISIPModuleCreator.class)
    public static class ShadowISIPModuleCreator {
        @Implementation
        protected static long getPbxModuleInstanceImpl(long nativeHandle) {
            return nativeHandle == MODULE_CREATOR ? PBX_MODULE : 0;
        }
    }

    /** The PBX module's call service. */
    @Implements(IPBXModule.class)
    public static class ShadowIPBXModule {
        @Implementation
        protected static long getPBXCallServiceImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? PBX_CALL_SERVICE : 0;
        }
    }
}
