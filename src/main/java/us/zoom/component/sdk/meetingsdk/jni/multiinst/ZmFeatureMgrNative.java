/*
 * Exposes boolean queries about conference-instance state, two of them keyed by a user or buddy
 * id, by forwarding them to native methods. Every query first checks that the SDK manager is
 * initialized and returns false without entering native code otherwise, so a false result may come
 * from that check or from the native side. Ids reach native code unchanged, with no range check
 * here.
 */
package us.zoom.component.sdk.meetingsdk.jni.multiinst;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.FeatureMgr;

public class ZmFeatureMgrNative implements FeatureMgr {

    @Override
    public boolean isSwitching() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSwitchingFeatureImpl();
    }

    @Override
    public boolean onlyHasMainConfInst() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return onlyHasMainConfInstImpl();
    }

    @Override
    public boolean userIsInMainConfMode(long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userIsInMainConfModeImpl(userId);
    }

    @Override
    public boolean buddyIsInMainConfMode(long buddyId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return buddyIsInMainConfModeImpl(buddyId);
    }

    private native boolean isSwitchingFeatureImpl();
    private native boolean onlyHasMainConfInstImpl();
    private native boolean userIsInMainConfModeImpl(long userId);
    private native boolean buddyIsInMainConfModeImpl(long buddyId);
}
