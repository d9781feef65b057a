/*
 * Forwards a user id and a conference instance type to a native conversion and returns its long
 * result, or 0 without any native call while the SDK manager is not initialized.
 */
package us.zoom.component.sdk.meetingsdk.jni.multiinst;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Feature;

public class ZmFeatureNative implements Feature {

    @Override
    public long transformSubUserToMainUser(long userId, int confInstType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return transformSubUserToMainUserImpl(userId, confInstType);
    }

    private native long transformSubUserToMainUserImpl(long userId, int confInstType);
}
