/*
 * Lazily created singleton that chooses which BaseSipAudioManager handles SIP audio routing. Each
 * getAudioRouteMgr() call reads CmmSIPCallManager.shouldUseSipAudioManager() again and stores the
 * result as 1 or 0 in audioRouteType. It then returns SipAudioManager.INSTANCE for 1 or the
 * CallStateManager singleton for 0. getAudioRouteType() only reports the value left by the most
 * recent getAudioRouteMgr() call.
 */
package us.zoom.zphone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.SipAudioManager;
import us.zoom.zphone.server.BaseSipAudioManager;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;

public class SipAudioRouteMgrFactory {
    @Nullable
    private static SipAudioRouteMgrFactory sInstance;
    private final String TAG = "SipAudioMgrFactory";
    /**
     * Starts at 0, so getAudioRouteType() reports call-state-manager routing until
     * getAudioRouteMgr() has run once.
     */
    @SipAudioSourceType
    private int audioRouteType = 0;

    // 1: route through the SIP audio manager, 0: route through the call state manager
    @Retention(RetentionPolicy.SOURCE)
    public @interface SipAudioSourceType {
    }

    private SipAudioRouteMgrFactory() {
    }

    private void checkAudioRouteType() {
        audioRouteType = CmmSIPCallManager.getInstance().shouldUseSipAudioManager() ? 1 : 0;
        Logger2.info("SipAudioMgrFactory", "checkAudioRouteType,mCurAudioRouteType:" + audioRouteType);
    }

    @NonNull
    public static synchronized SipAudioRouteMgrFactory getInstance() {
        SipAudioRouteMgrFactory sipAudioRouteMgrFactory;
        // The method is already static synchronized, so this block takes the same class monitor a
        // second time.
        synchronized (SipAudioRouteMgrFactory.class) {
            if (sInstance == null) {
                sInstance = new SipAudioRouteMgrFactory();
            }
            sipAudioRouteMgrFactory = sInstance;
        }
        return sipAudioRouteMgrFactory;
    }

    @NonNull
    public BaseSipAudioManager getAudioRouteMgr() {
        // The choice is re-evaluated on every call, so the returned manager follows the current
        // value of the SIP call manager's flag.
        checkAudioRouteType();
        return audioRouteType == 1 ? SipAudioManager.INSTANCE : CallStateManager.getInstance();
    }

    @SipAudioSourceType
    public int getAudioRouteType() {
        return this.audioRouteType;
    }
}
