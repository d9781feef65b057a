package us.zoom.nativecore;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import us.zoom.proguard.ZappCommonModuleManager;
import us.zoom.zapp.jni.common.CommonZapp;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Stand-in for the native core's apps (zapp) core: the process's mainboard creates it (ZappCommonModuleManager's
 * createCommonZapp answers its handle), and it takes the pages' requests to open the launcher (CommonZapp's
 * openZappLauncher), kept as handed ({@link #launcherRequests}). The launcher's context comes from the apps server, which
 * is not here: nothing answers a request.
 */
public final class ShadowAppsCore {
    /** The handle of the process's apps core. */
    static final long APPS_CORE_HANDLE = 5;
    /** The open-launcher requests the core took, as handed (ZappOpenLauncherParam). */
    public static final List<ZappProtos.ZappOpenLauncherParam> launcherRequests = new ArrayList<>();

    private ShadowAppsCore() {
    }

    @Implements(ZappCommonModuleManager.class)
    public static class ShadowModuleManager {
        @Implementation
        protected long createCommonZappImpl(int mainboardType) {
            return APPS_CORE_HANDLE;
        }
    }

    @Implements(CommonZapp.class)
    public static class ShadowCommonZapp {
        @Resetter
        public static void reset() {
            launcherRequests.clear();
        }

        @Implementation
        protected boolean openZappLauncherImpl(long handle, byte[] param) {
            if (handle != APPS_CORE_HANDLE) {
                return false;
            }
            try {
                launcherRequests.add(ZappProtos.ZappOpenLauncherParam.parseFrom(param));
                return true;
            } catch (InvalidProtocolBufferException e) {
                return false;
            }
        }
    }
}
