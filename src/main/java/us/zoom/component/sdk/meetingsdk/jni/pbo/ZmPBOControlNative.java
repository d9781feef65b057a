/*
 * Drives PBO control through native code: permission queries and changes, invitations and replies
 * to them, joining, leaving, moving users out and closing rooms. Every public method checks that
 * the SDK manager is initialized and, if not, returns a fixed fallback without a native call:
 * false for the boolean actions and -1 for getPBOPermission. Arguments, including id lists, go to
 * the native methods unchanged and in the same positions. The native boolean or int result is
 * returned as is.
 */
package us.zoom.component.sdk.meetingsdk.jni.pbo;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.PboControl;

public class ZmPBOControlNative implements PboControl {

    @Override
    public boolean changePBOPermission(int type) {
        // type is not validated here; any int reaches the native call.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changePBOPermissionImpl(type);
    }

    @Override
    public boolean canCreatePBO() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canCreatePBOImpl();
    }

    @Override
    public int getPBOPermission() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The fallback here is -1 rather than the false used elsewhere, so a caller comparing
            // the result with permission types must allow for this value.
            return -1;
        }
        return getPBOPermissionImpl();
    }

    @Override
    public boolean inviteToPBO(@NonNull List<Long> ids) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The List<Long> is handed over as the same boxed-list object, with no copy or conversion
        // to a long array here, and an empty list is passed through as well.
        return inviteToPBOImpl(ids);
    }

    @Override
    public boolean closePBO(long pboSessionId, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return closePBOImpl(pboSessionId, userId);
    }

    @Override
    public boolean closeMyPBO() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return closeMyPBOImpl();
    }

    @Override
    public boolean replyInvitation(long pboSessionId, int accept, long roomId, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return replyInvitationImpl(pboSessionId, accept, roomId, userId);
    }

    @Override
    public boolean isRoomOwner(long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRoomOwnerImpl(userId);
    }

    @Override
    public boolean joinPBO(long pboSessionId, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return joinPBOImpl(pboSessionId, userId);
    }

    @Override
    public boolean leaveCurrentPBO() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return leaveCurrentPBOImpl();
    }

    @Override
    public boolean moveOutPBO(@NonNull List<Long> ids, boolean resetRoom) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // resetRoom travels with the ids, and as with inviteToPBO the list reaches native code
        // without a copy.
        return moveOutPBOImpl(ids, resetRoom);
    }

    @Override
    public boolean closeAllPBO(long withdrawInvitation) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // withdrawInvitation is a long, not a boolean, and is forwarded as given.
        return closeAllPBOImpl(withdrawInvitation);
    }

    private native boolean changePBOPermissionImpl(int type);
    private native boolean canCreatePBOImpl();
    private native int getPBOPermissionImpl();
    private native boolean inviteToPBOImpl(List<Long> ids);
    private native boolean closePBOImpl(long pboSessionId, long userId);
    private native boolean closeMyPBOImpl();
    private native boolean replyInvitationImpl(long pboSessionId, int accept, long roomId, long waitTime);
    private native boolean isRoomOwnerImpl(long userId);
    private native boolean joinPBOImpl(long pboSessionId, long userId);
    private native boolean leaveCurrentPBOImpl();
    private native boolean moveOutPBOImpl(List<Long> ids, boolean resetRoom);
    private native boolean closeAllPBOImpl(long withdrawInvitation);
}
