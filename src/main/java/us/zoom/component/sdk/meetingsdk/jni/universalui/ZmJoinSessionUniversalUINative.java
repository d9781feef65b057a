/*
 * Forwards two join-session UI calls to native code, each guarded by the SDK manager's initialized
 * flag. Before initialization, the backstage-button query answers false and the waiting-for-host
 * click event is silently dropped instead of reaching native code.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.JoinSessionUniversalUI;

public class ZmJoinSessionUniversalUINative implements JoinSessionUniversalUI {

    private static final String LOG_TAG = "ZmJoinSessionUniversalUINative";

    public ZmJoinSessionUniversalUINative() {
    }

    @Override
    public boolean canEnterBackstageBtnShow() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canEnterBackstageBtnShowImpl();
    }

    @Override
    public void addWaitingForHostSignButtonClickedEvent() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        addWaitingForHostSignButtonClickedEventImpl();
    }

    private native boolean canEnterBackstageBtnShowImpl();
    private native void addWaitingForHostSignButtonClickedEventImpl();
}
