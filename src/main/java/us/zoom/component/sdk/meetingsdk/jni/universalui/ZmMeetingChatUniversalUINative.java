/*
 * Connects meeting-chat UI queries and lifecycle calls to native code. Each method checks the SDK
 * manager first and returns a fixed fallback when it is not initialized: -1, false, an empty
 * string, or nothing. The one exception is isNeedShowSubGroupList, which falls back to true.
 * initChatUniversalUI and unInitChatUniversalUI bracket native chat setup, with localized strings
 * passed as a serialized protobuf. The other methods encode the ConfInstInfo with
 * ConfInstInfoCodec and forward it, sometimes with session and message ids.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BuddyInfo;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.MeetingChatUniversalUI;
import us.zoom.proguard.StringUtils;

public class ZmMeetingChatUniversalUINative implements MeetingChatUniversalUI {

    public ZmMeetingChatUniversalUINative() {
    }

    @Override
    public int checkMessageDeliveryCap(@NonNull ConfInstInfo confInstInfo, ConfUserInfo userInfo, BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // -1 is returned before initialization. Once initialized, whatever native returns
            // passes through unchanged.
            return -1;
        }

        // User and buddy info are optional. Each is encoded only when present, and native receives
        // null for a missing one rather than an empty array.
        byte[] buddyBytes = null;
        if (buddyInfo != null) {
            buddyBytes = ConfInstInfoCodec.INSTANCE.encode(buddyInfo);
        }
        byte[] userBytes = null;
        if (userInfo != null) {
            userBytes = ConfInstInfoCodec.INSTANCE.encode(userInfo);
        }
        return checkMessageDeliveryCapImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), userBytes, buddyBytes);
    }

    @Override
    public String getLegalNotice(@NonNull ConfInstInfo confInstInfo, boolean isSending) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getLegalNoticeImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), isSending);
    }

    @Override
    public boolean isSubgroupDmMeeting(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSubgroupDmMeetingImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isNewMeetingChat(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isNewMeetingChatImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public void initChatUniversalUI(@NonNull ConfInstInfo confInstInfo, ConfAppProtos.ChatUniversalUiL10nInfoProto chatUniversalUiL10nInfoProto) {
        // A null localization proto makes initialization a no-op, so native setup is skipped
        // entirely rather than run without strings.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized() || chatUniversalUiL10nInfoProto == null) {
            return;
        }

        initChatUniversalUIImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), chatUniversalUiL10nInfoProto.toByteArray());
    }

    @Override
    public boolean isMessageCanBeDelete(@NonNull ConfInstInfo confInstInfo, String sessionId, String msgId) {
        // Empty session or message ids short-circuit to false before the conference info is even
        // encoded, because the native method takes both ids as @NonNull.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized() || StringUtils.isEmpty(msgId) || StringUtils.isEmpty(sessionId)) {
            return false;
        }

        return isMessageCanBeDeleteImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), sessionId, msgId);
    }

    @Override
    public void unInitChatUniversalUI(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // This is the counterpart to initChatUniversalUI. It is skipped whenever the SDK reports
        // uninitialized, so an earlier native init is not undone in that state.
        unInitChatUniversalUIImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public String getLegalBtnText(@NonNull ConfInstInfo confInstInfo, boolean isSending) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getLegalBtnTextImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), isSending);
    }

    @Override
    public boolean isCreateZoomTasksEnabled(@NonNull ConfInstInfo confInstInfo, String sessionId, String msgId) {
        // Uses the same id guard as isMessageCanBeDelete, so a missing id answers false without
        // calling native.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized() || StringUtils.isEmpty(msgId) || StringUtils.isEmpty(sessionId)) {
            return false;
        }

        return isCreateZoomTasksEnabledImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), sessionId, msgId);
    }

    @Override
    public boolean isSelfChatDLPEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSelfChatDLPEnabledImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isSelfChatDisabledForDLPFail(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSelfChatDisabledForDLPFailImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public String getDmMeetingInvitee(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getDmMeetingInviteeImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isNeedShowSubGroupList(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The only boolean in this class whose fallback before initialization is true rather
            // than false.
            return true;
        }

        return isNeedShowSubGroupListImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public String getDefaultDirectMessageSessionId(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Callers get an empty string, not null, before initialization.
            return "";
        }
        return getDefaultDirectMessageSessionIdImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    /**
     * The native side takes the encoded info as plain byte arrays. The user and buddy arrays may
     * be null, as checkMessageDeliveryCap builds them.
     */
    private native int checkMessageDeliveryCapImpl(byte[] confInstInfo, byte[] userInfo, byte[] buddyInfo);
    private native String getLegalNoticeImpl(byte[] confInstInfo, boolean isSending);
    private native boolean isSubgroupDmMeetingImpl(byte[] confInstInfo);
    private native void initChatUniversalUIImpl(byte[] confInstInfo, byte[] chatUniversalUiL10nInfoProto);
    private native boolean isMessageCanBeDeleteImpl(byte[] confInstInfo, @NonNull String sessionId, @NonNull String msgId);
    private native void unInitChatUniversalUIImpl(byte[] confInstInfo);
    private native String getLegalBtnTextImpl(byte[] confInstInfo, boolean isSending);
    private native boolean isCreateZoomTasksEnabledImpl(byte[] confInstInfo, @NonNull String sessionId, @NonNull String msgId);
    private native boolean isSelfChatDLPEnabledImpl(byte[] confInstInfo);
    private native boolean isSelfChatDisabledForDLPFailImpl(byte[] confInstInfo);
    private native String getDmMeetingInviteeImpl(byte[] confInstInfo);
    private native boolean isNeedShowSubGroupListImpl(byte[] confInstInfo);
    private native boolean isNewMeetingChatImpl(byte[] confInstInfo);
    private native String getDefaultDirectMessageSessionIdImpl(byte[] confInstInfo);
}
