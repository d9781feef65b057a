/*
 * Bridges the GRMgr2 interface to native code. Each public method first asks
 * ZmMeetingSDKMgr.INSTANCE whether the SDK is initialized, and only then passes its arguments
 * unchanged to the matching private native Impl method. When the SDK is not initialized, boolean
 * methods return false, the long and int getters return 0, and the two setters do nothing, so no
 * native call runs before initialization. The class keeps no state of its own.
 */
package us.zoom.component.sdk.meetingsdk.jni.gr;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.GRMgr2;

public class ZmGRMgrNative implements GRMgr2 {

    /**
     * Whether a specific user can be moved or not.
     * @param userNodeId user node ID.
     */
    @Override
    public boolean canUserBeMoved(int grRole, long userNodeId) {
        // The && short-circuit keeps canUserBeMovedImpl from running before initialization, so
        // false can mean either an uninitialized SDK or a native false.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && canUserBeMovedImpl(grRole, userNodeId);
    }

    /**
     * Get GR instance.
     */
    @Override
    public long getGRConfIns() {
        // 0 is also the result for an uninitialized SDK, so a caller cannot tell it apart from a
        // native value of 0.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getGRConfInsImpl() : 0;
    }

    /**
     * Move some users enter or leave GR.
     */
    @Override
    public boolean moveGRUsers(@NonNull long[] userNodeIds, int grRole, boolean moveToGR) {
        // The array goes to native code as is; before initialization it is never read and false is
        // returned.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && moveGRUsersImpl(userNodeIds, grRole, moveToGR);
    }

    /**
     * Set GR Config.
     */
    @Override
    public void setGRConfig(boolean value) {
        // Before initialization the value is dropped, not queued, so it has to be set again once
        // the SDK is initialized.
        if (ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            setGRConfigImpl(value);
        }
    }

    @Override
    public boolean moveAllEnterOrLeaveGR(int grRole, boolean enter) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && moveAllEnterOrLeaveGRImpl(grRole, enter);
    }

    /**
     * As with the long getters, 0 is the fallback before initialization.
     */
    @Override
    public int getPanelistGRRole(boolean includeMyself) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getPanelistGRRoleImpl(includeMyself) : 0;
    }

    /**
     * Get Webinar instance.
     */
    @Override
    public long getWebinarIns() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getWebinarInsImpl() : 0;
    }

    /**
     * Set Panelist can enter GR freely.
     */
    @Override
    public void setPanelistCanEnterGRFreely(boolean allow) {
        if (ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            setPanelistCanEnterGRFreelyImpl(allow);
        }
    }

    /**
     * leaveGR and joinGR return false both when the SDK is not initialized and when the native
     * call returns false.
     */
    @Override
    public boolean leaveGR() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && leaveGRImpl();
    }

    @Override
    public boolean joinGR() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && joinGRImpl();
    }

    @Override
    public boolean canIJoinViaEntrance() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && canIJoinViaEntranceImpl();
    }

    @Override
    public boolean canILeaveViaEntrance() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && canILeaveViaEntranceImpl();
    }

    @Override
    public boolean canShowGREntrance() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && canShowGREntranceImpl();
    }

    @Override
    public boolean getGRConfig() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && getGRConfigImpl();
    }

    @Override
    public boolean canShowSetEnterGRFreely() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && canShowSetEnterGRFreelyImpl();
    }

    @Override
    public boolean isPanelistCanEnterGRFreely() {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isPanelistCanEnterGRFreelyImpl();
    }

    /**
     * Private JNI entry points, reached only through the guarded public methods above.
     */
    private native boolean moveAllEnterOrLeaveGRImpl(int grRole, boolean enter);

    private native int getPanelistGRRoleImpl(boolean includeMyself);

    private native long getGRConfInsImpl();

    private native boolean moveGRUsersImpl(@NonNull long[] userNodeIds, int grRole, boolean moveToGR);

    private native boolean canUserBeMovedImpl(int grRole, long userNodeId);

    private native void setGRConfigImpl(boolean value);

    private native long getWebinarInsImpl();

    private native void setPanelistCanEnterGRFreelyImpl(boolean allow);

    private native boolean leaveGRImpl();

    private native boolean joinGRImpl();

    private native boolean canIJoinViaEntranceImpl();

    private native boolean canILeaveViaEntranceImpl();

    private native boolean canShowGREntranceImpl();

    private native boolean getGRConfigImpl();

    private native boolean canShowSetEnterGRFreelyImpl();

    private native boolean isPanelistCanEnterGRFreelyImpl();
}
