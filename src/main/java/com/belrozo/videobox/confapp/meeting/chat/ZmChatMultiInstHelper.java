package com.belrozo.videobox.confapp.meeting.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.MainboardGate;

/**
 * The in-meeting chat of the conference instance the user is in now (the main meeting or a breakout room):
 * who may chat with whom, the user's own state and the unread count. Answers come from that instance's
 * context, status and users.
 */
public class ZmChatMultiInstHelper {
    private static final ZmChatMultiInstHelper INSTANCE = new ZmChatMultiInstHelper();

    @NonNull
    public static ZmChatMultiInstHelper getInstance() {
        return INSTANCE;
    }

    public int getConfInstType() {
        return ConfContext2.getInstance().getCurrentConfInstType();
    }

    @NonNull
    public IDefaultConfInst getConfInst() {
        return ConfContext2.getInstance().getConfInst(getConfInstType());
    }

    @NonNull
    public CmmUserList getUserList() {
        return ConfContext2.getInstance().getUserList(getConfInstType());
    }

    @Nullable
    public CmmUser getMyself() {
        return getConfInst().getMyself();
    }

    @Nullable
    public CmmUser getUserById(long userId) {
        return getConfInst().getUserById(userId);
    }

    /** Chat messages the user has not read yet. */
    public int getUnreadCount() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getUnreadChatMessageCountImpl(getConfInstType());
    }

    public boolean isChatOff() {
        IDefaultConfContext context = getConfInst().getConfContext();
        return context != null && context.isChatOff();
    }

    public boolean isPrivateChatOFF() {
        IDefaultConfContext context = getConfInst().getConfContext();
        return context != null && context.isPrivateChatOFF();
    }

    public boolean isDisplayWebinarChatSettingEnabled() {
        IDefaultConfContext context = getConfInst().getConfContext();
        return context != null && context.isDisplayWebinarChatSettingEnabled();
    }

    public int getAttendeeDefaultChatTo() {
        IDefaultConfContext context = getConfInst().getConfContext();
        return context == null ? 0 : context.getAttendeeDefaultChatTo();
    }

    /** Whom attendees may chat with (the host's setting). */
    public int getAttendeeChatPriviledge() {
        IDefaultConfStatus status = getConfInst().getConfStatusObj();
        return status == null ? 0 : status.getAttendeeChatPriviledge();
    }

    /** Whom panelists may chat with (the host's setting). */
    public int getPanelistChatPrivilege() {
        IDefaultConfStatus status = getConfInst().getConfStatusObj();
        return status == null ? 0 : status.getPanelistChatPrivilege();
    }

    /** The host and the people in the waiting room may chat with each other (the meeting's waiting room chat is on). */
    public boolean isWaitingRoomChatEnabled() {
        return MainboardGate.isLoaded() && isWaitingRoomChatEnabledImpl(getConfInstType());
    }

    /** Webinar attendees and people in the waiting room may chat (the host's setting). */
    public boolean isAllowAttendeeOrWaitingRoomerChat() {
        return MainboardGate.isLoaded() && isAllowAttendeeOrWaitingRoomerChatImpl(getConfInstType());
    }

    /** The user waits in the waiting room. */
    public boolean isInSilentMode() {
        CmmUser me = getMyself();
        return me != null && me.inSilentMode();
    }

    public boolean isHostCoHostBOModerator() {
        CmmUser me = getMyself();
        return me != null && (me.isHostCoHost() || me.isBOModerator());
    }

    /** The user's chat runs through data-loss prevention. */
    public boolean isMyDlpEnabled() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().isMyDlpEnabled(confInstInfo());
    }

    /**
     * Runs text (sent by senderName) through the data-loss-prevention check and reports it; the check's level, or
     * null when the core gave no (readable) result.
     */
    @Nullable
    public ConfAppProtos.DLPCheckResult dlpCheckAndReport(@Nullable String text, @Nullable String senderName) {
        byte[] result = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .dlpCheckAndReport(confInstInfo(), text, senderName);
        if (result == null || result.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.DLPCheckResult.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The user's chat is off because the data-loss-prevention check failed. */
    public boolean isChatDisabledByDlp() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingChatUniversalUI()
                .isSelfChatDisabledForDLPFail(confInstInfo());
    }

    @NonNull
    private ConfInstInfo confInstInfo() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getConfInstInfo(getConfInstType(),
                ConfInstInfo.NO_ROOM);
    }

    private static native int getUnreadChatMessageCountImpl(int confInstType);

    private static native boolean isWaitingRoomChatEnabledImpl(int confInstType);

    private static native boolean isAllowAttendeeOrWaitingRoomerChatImpl(int confInstType);
}
