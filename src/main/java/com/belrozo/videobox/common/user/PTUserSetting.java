/*
 * Reads one user's meeting settings from the native core by user id, and can ask the core to
 * refresh what it holds for that user. Each public method first checks MainboardGate.isLoaded().
 * While that is false, it returns a fixed default (false, 0, or nothing for refreshUser) and never
 * calls a native method. Otherwise it passes the id unchanged to the private native method of the
 * same name plus Impl. The class has no instance state, so every answer is read fresh from the
 * core.
 */
package com.belrozo.videobox.common.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;


/**
 * The meeting settings of a user (by user id) as the native core holds them: companion-meeting (CMC) options, waiting room and admission times. Calls answer defaults until the mainboard's native library is loaded.
 */
public class PTUserSetting {
    private static final String TAG = "PTUserSetting";

    /**
     * Returns without effect while the library is not loaded. Otherwise it asks the core to
     * refresh this user's settings. The id, null included, goes through without any check on the
     * Java side.
     */
    public void refreshUser(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        refreshUserImpl(userId);
    }

    /**
     * Before load, this getter and the other two CmcAdd getters read as off (false), whatever the
     * user's real setting.
     */
    public boolean isCmcAddAllEnabled(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCmcAddAllEnabledImpl(userId);
    }

    public boolean isCmcAddOrgEnabled(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCmcAddOrgEnabledImpl(userId);
    }

    public boolean isCmcAddAttendeeEnabled(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCmcAddAttendeeEnabledImpl(userId);
    }

    /**
     * Passes back the core's int code unmapped. Before load it returns 0, which a caller cannot
     * tell apart from a core reply of 0.
     */
    public int getCmcSupportUserType(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getCmcSupportUserTypeImpl(userId);
    }

    public boolean isSupportCMCAutoAddAllUsers(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSupportCMCAutoAddAllUsersImpl(userId);
    }

    public boolean isSupportCMCAutoAddSameOrgInvitees(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSupportCMCAutoAddSameOrgInviteesImpl(userId);
    }

    public boolean isSupportCMCAutoAddSameOrgUsers(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSupportCMCAutoAddSameOrgUsersImpl(userId);
    }

    /**
     * Before load, this getter and the other two lock getters report unlocked (false).
     */
    public boolean isEnableWaitingRoomLocked(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isEnableWaitingRoomLockedImpl(userId);
    }

    public boolean isWaitingRoomOptionLocked(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isWaitingRoomOptionLockedImpl(userId);
    }

    public boolean isApproveOrBlockRegionsLocked(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isApproveOrBlockRegionsLockedImpl(userId);
    }

    /**
     * This getter and the two below return the core's int unchanged, with no unit conversion here.
     * Each returns 0 before load.
     */
    public int getAutoAdmitJbhTime(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getAutoAdmitJbhTimeImpl(userId);
    }

    public int getManualAdmitJbhTime(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getManualAdmitJbhTimeImpl(userId);
    }

    public int getManualAdmit3JbhTime(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getManualAdmit3JbhTimeImpl(userId);
    }

    /**
     * Native counterparts of the public methods, reached only after the load check. Each receives
     * the user id exactly as the caller gave it, null included.
     */
    private native void refreshUserImpl(String userId);
    private native boolean isCmcAddAllEnabledImpl(String userId);
    private native boolean isCmcAddOrgEnabledImpl(String userId);
    private native boolean isCmcAddAttendeeEnabledImpl(String userId);
    private native int getCmcSupportUserTypeImpl(String userId);
    private native boolean isSupportCMCAutoAddAllUsersImpl(String userId);
    private native boolean isSupportCMCAutoAddSameOrgInviteesImpl(String userId);
    private native boolean isSupportCMCAutoAddSameOrgUsersImpl(String userId);
    private native boolean isEnableWaitingRoomLockedImpl(String userId);
    private native boolean isWaitingRoomOptionLockedImpl(String userId);
    private native boolean isApproveOrBlockRegionsLockedImpl(String userId);
    private native int getAutoAdmitJbhTimeImpl(String userId);
    private native int getManualAdmitJbhTimeImpl(String userId);
    private native int getManualAdmit3JbhTimeImpl(String userId);
}
