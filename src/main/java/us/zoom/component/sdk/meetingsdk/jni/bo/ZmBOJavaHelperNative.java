/*
 * Wraps breakout-room helper queries and actions implemented in native code, returning booleans,
 * counts, ints and byte arrays. Each public method checks ZmMeetingSDKMgr.INSTANCE.isInitialized()
 * first and returns false, 0, null or nothing when the SDK is not ready, so native code is reached
 * only after that check. The paged list methods pass page and pageSize straight through and return
 * the result as a raw byte array for the caller to decode. Some list methods log or trace before
 * the native call. The class keeps no state of its own.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.BOJavaHelperApi;
import us.zoom.proguard.Logger2;

public class ZmBOJavaHelperNative implements BOJavaHelperApi {

    /**
     * Both flags are forwarded unchanged. The result is 0 when the SDK is not initialized, which
     * matches a native count of zero.
     */
    @Override
    public long getPreCreateUserCount(boolean includeAttendee, boolean needToBeBuild) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getPreCreateUserCountImpl(includeAttendee, needToBeBuild);
    }

    @Override
    public int getLocalState(int i) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLocalStateImpl(i);
    }

    @Override
    public long getBORoomUserCount(int roomId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBORoomUserCountImpl(roomId);
    }

    @Override
    public long getBoRoomCount() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBoRoomCountImpl();
    }

    /**
     * The reply value is forwarded without any range check, and false also covers the
     * uninitialized case.
     */
    @Override
    public boolean replyAskForHelp(long joinIndex, int reply) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return replyAskForHelpImpl(joinIndex, reply);
    }

    @Override
    public boolean dismissHelp() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return dismissHelpImpl();
    }

    @Override
    public boolean canBroadcastMessage() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canBroadcastMessageImpl();
    }

    /**
     * Every native method declared here has exactly one public wrapper with the same name minus
     * Impl; the wrappers appear both above and below this block.
     */
    private native boolean canAddRoomBtnClickedImpl();

    private native boolean canBroadcastMessageImpl();

    private native boolean canDeleteRoomBtnShowImpl();

    private native boolean canEditRoomBtnShowImpl();

    private native long getBORoomUserCountImpl(int roomId);

    private native byte[] getBoMoveToRoomListImpl(long joinIndex, int currentRoomId, int page, int pageSize);

    private native long getBoRoomCountImpl();

    private native byte[] getBoRoomListImpl(int page, int pageSize);

    private native byte[] getBoRoomUsersListImpl(boolean isUnassigned, int roomId, int page, int pageSize);

    private native int getCurrentRoomIdImpl();

    private native int getLocalStateImpl(int i);

    private native long getPreCreateUserCountImpl(boolean includeAttendee, boolean needToBeBuild);

    private native long getUnAssignUserCountImpl();

    private native boolean isAskForHelpToolBarBtnShowImpl();

    private native boolean isInNewBoMeetingImpl();

    private native boolean isInOldBOMeetingImpl();

    private native boolean isInviteHostBtnEnabledImpl();

    private native boolean onInviteHostBtnClickedImpl();

    private native boolean replyAskForHelpImpl(long joinIndex, int reply);

    private native boolean dismissHelpImpl();

    /**
     * This is the only list method that calls AppUtils2.traceCall as well as Logger2.log. Both
     * calls run after the initialization check, so nothing is traced or logged when the SDK is not
     * ready.
     */
    @Override
    @Nullable
    public byte[] getBoRoomList(int page, int pageSize) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        AppUtils2.traceCall("getBoRoomList");
        Logger2.log("getBoRoomList", ",getBoRoomList");
        return getBoRoomListImpl(page, pageSize);
    }

    @Override
    public boolean isInNewBoMeeting() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInNewBoMeetingImpl();
    }

    @Override
    public boolean isInviteHostBtnEnabled() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInviteHostBtnEnabledImpl();
    }

    @Override
    public boolean isAskForHelpToolBarBtnShow() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAskForHelpToolBarBtnShowImpl();
    }

    @Override
    public boolean canDeleteRoomBtnShow() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canDeleteRoomBtnShowImpl();
    }

    /**
     * The boolean returned by onInviteHostBtnClickedImpl is dropped, so callers get no result.
     * When the SDK is not initialized, the method returns without calling native code.
     */
    @Override
    public void onInviteHostBtnClicked() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onInviteHostBtnClickedImpl();
    }

    /**
     * page and pageSize are forwarded without range checks, so a zero or negative page size
     * reaches native code unchanged along with the isUnassigned and roomId filters.
     */
    @Override
    @Nullable
    public byte[] getBoRoomUsersList(boolean isUnassigned, int roomId, int page, int pageSize) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Logger2.log("getBoRoomList", ",getBoRoomList");
        return getBoRoomUsersListImpl(isUnassigned, roomId, page, pageSize);
    }

    @Override
    public int getCurrentRoomId() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCurrentRoomIdImpl();
    }

    @Override
    public boolean canEditRoomBtnShow() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canEditRoomBtnShowImpl();
    }

    /**
     * isInOldBOMeeting and isInNewBoMeeting are separate native queries. Both return false when
     * the SDK is uninitialized, so a false pair does not show which mode applies.
     */
    @Override
    public boolean isInOldBOMeeting() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInOldBOMeetingImpl();
    }

    @Override
    public boolean canAddRoomBtnClicked() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canAddRoomBtnClickedImpl();
    }

    /**
     * joinIndex and currentRoomId travel with the paging arguments in one native call, and the
     * encoded result comes back undecoded.
     */
    @Override
    @Nullable
    public byte[] getBoMoveToRoomList(long joinIndex, int currentRoomId, int page, int pageSize) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Logger2.log("getBoMoveToRoomList", ",getBoMoveToRoomList");
        return getBoMoveToRoomListImpl(joinIndex, currentRoomId, page, pageSize);
    }

    @Override
    public long getUnAssignUserCount() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnAssignUserCountImpl();
    }
}
