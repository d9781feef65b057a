package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.Collections;

import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLayoutUniversalUINative;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative;
import us.zoom.component.sdk.meetingsdk.jni.user.ZmUserListNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.PollingManager;
import us.zoom.proguard.ZmUrlConfig;

/**
 * Stand-in for the native core's conference (the JNI methods of CmmConfInst, CmmUserList and CmmUser): the
 * meeting the user joined is connected until they leave or end it, carries the number they joined and a join link
 * built from it, and its one participant is the user, with their audio and video as they last set them and their hand
 * as they last raised or lowered it (the core reports the raise or lower as the user's status change); the user hosts a
 * meeting they started and is an attendee of one joined by number (CmmUser, ZmUserListNative); the meeting has polling,
 * whose polls its host manages (PollingManager). The participant list's display data (ZmPListUniversalUINative) and
 * the video layouts' order (ZmLayoutUniversalUINative) come from that user list.
 */
@Implements(CmmConfInst.class)
public class ShadowCmmConfInst {
    @Implementation
    protected static boolean isConfConnectedImpl(int confInstType) {
        return NativeCore.isInMeeting();
    }

    @Implementation
    protected static boolean leaveConferenceImpl(int confInstType) {
        return NativeCore.leaveMeeting();
    }

    @Implementation
    protected static boolean endConferenceImpl(int confInstType) {
        return NativeCore.leaveMeeting();
    }

    /** The user's own hand: raised (user command 44) or lowered (45) by the user of this device. */
    @Implementation
    protected static boolean handleUserCmdImpl(int confInstType, int cmd, long userId) {
        if (userId != NativeCore.MYSELF_USER_ID
                || (cmd != NativeCore.USER_CMD_RAISE_HAND && cmd != NativeCore.USER_CMD_LOWER_HAND)) {
            return false;
        }
        return NativeCore.setMyHandRaised(cmd == NativeCore.USER_CMD_RAISE_HAND);
    }

    /** The handle of the meeting's context (CmmConfContext). */
    static final long CONTEXT_HANDLE = 1;

    @Implementation
    protected static long getConfContextImpl(int confInstType) {
        return NativeCore.isInMeeting() ? CONTEXT_HANDLE : 0;
    }

    /** The meeting's context: the number the user joined, and its item with the link others join it by. */
    @Implements(CmmConfContext.class)
    public static class ShadowCmmConfContext {
        @Implementation
        protected static long getConfNumberImpl(long nativeHandle) {
            return nativeHandle == CONTEXT_HANDLE ? NativeCore.meetingNumber() : 0;
        }

        /** The joined meeting's number and join link: the web domain's join page of that number (none for number 0). */
        @Implementation
        protected static byte[] getMeetingItemImpl(long nativeHandle) {
            long number = getConfNumberImpl(nativeHandle);
            return number == 0 ? null : MeetingInfoProtos.MeetingInfoProto.newBuilder().setMeetingNumber(number)
                .setJoinMeetingUrl(ZmUrlConfig.INSTANCE.getWebDomain(false) + "/j/" + number).build().toByteArray();
        }
    }

    /** The meeting's participants: the user of this device. */
    @Implements(CmmUserList.class)
    public static class ShadowCmmUserList {
        @Implementation
        protected static long getMyselfImpl(int confInstType) {
            return NativeCore.isInMeeting() ? NativeCore.MYSELF_HANDLE : 0;
        }

        @Implementation
        protected static int getUserCountImpl(int confInstType) {
            return NativeCore.isInMeeting() ? 1 : 0;
        }

        /** The raised hands: the user's, while it is up. */
        @Implementation
        protected static int getRaiseHandCountImpl(int confInstType) {
            return NativeCore.isMyHandRaised() ? 1 : 0;
        }

        @Implementation
        protected static long getUserAtImpl(int confInstType, int index) {
            return index == 0 ? getMyselfImpl(confInstType) : 0;
        }

        @Implementation
        protected static long getUserByIdImpl(int confInstType, long userId) {
            return userId == NativeCore.MYSELF_USER_ID ? getMyselfImpl(confInstType) : 0;
        }
    }

    /** The user in the meeting: the name they joined with, their audio (computer audio, muted or not) and video. */
    @Implements(CmmUser.class)
    public static class ShadowCmmUser {
        @Implementation
        protected static String getScreenNameImpl(long nativeHandle) {
            return nativeHandle == NativeCore.MYSELF_HANDLE ? NativeCore.myName() : null;
        }

        @Implementation
        protected static long getNodeIdImpl(long nativeHandle) {
            return nativeHandle == NativeCore.MYSELF_HANDLE ? NativeCore.MYSELF_USER_ID : 0;
        }

        @Implementation
        protected static long getUserIdImpl(long nativeHandle) {
            return nativeHandle == NativeCore.MYSELF_HANDLE ? NativeCore.MYSELF_USER_ID : 0;
        }

        /** The user hosts the meeting they started. */
        @Implementation
        protected static boolean isHostImpl(long nativeHandle) {
            return nativeHandle == NativeCore.MYSELF_HANDLE && NativeCore.isHost();
        }

        /** The host is the host or a co-host. */
        @Implementation
        protected static boolean isHostCoHostImpl(long nativeHandle) {
            return isHostImpl(nativeHandle);
        }

        @Implementation
        protected static byte[] getAudioStatusObjImpl(long nativeHandle) {
            return nativeHandle != NativeCore.MYSELF_HANDLE || !NativeCore.isInMeeting() ? null
                : ConfAppProtos.CmmAudioStatus.newBuilder().setAudiotype(0).setIsMuted(NativeCore.isMyAudioMuted())
                    .build().toByteArray();
        }

        @Implementation
        protected static byte[] getVideoStatusObjImpl(long nativeHandle) {
            return nativeHandle != NativeCore.MYSELF_HANDLE || !NativeCore.isInMeeting() ? null
                : ConfAppProtos.CmmVideoStatus.newBuilder().setIsSending(NativeCore.isMyVideoOn()).build().toByteArray();
        }
    }

    /** The meeting SDK's user list: the user hosts the meeting they started. */
    @Implements(ZmUserListNative.class)
    public static class ShadowUserListNative {
        @Implementation
        protected static boolean isHostImpl(byte[] sessionBytes) {
            return NativeCore.isHost();
        }
    }

    /** The meeting's options: the user's meetings have polling, which its host runs. */
    @Implements(ZmMoreActionMultiInstHelper.class)
    public static class ShadowMoreActions {
        @Implementation
        protected static boolean isPollingEnabledImpl() {
            return NativeCore.isInMeeting();
        }
    }

    /** The meeting's polls: the host manages them; the core holds none. */
    @Implements(PollingManager.class)
    public static class ShadowPolling {
        @Implementation
        protected boolean canManagePollsImpl() {
            return NativeCore.isHost();
        }

        @Implementation
        protected boolean isHostImpl() {
            return NativeCore.isHost();
        }
    }

    /** The participant list's row of a user of the list: their name, that it is the user themself, their audio and video. */
    @Implements(ZmPListUniversalUINative.class)
    public static class ShadowPListUniversalUI {
        /** The row's icons: the user has audio (13) and video (14). */
        private static final int ICON_AUDIO = 13;
        private static final int ICON_VIDEO = 14;

        @Implementation
        protected static byte[] getUserDisplayDataImpl(byte[] nodeKey) {
            long userId;
            try {
                userId = ConfAppProtos.UuiPListNodeKeyProto.parseFrom(nodeKey).getUserKey().getUserID();
            } catch (Exception e) {
                return null;
            }
            long handle = ShadowCmmUserList.getUserByIdImpl(0, userId);
            if (handle == 0) {
                return null;
            }
            return ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder().setName(ShadowCmmUser.getScreenNameImpl(handle))
                .setIsMyself(handle == NativeCore.MYSELF_HANDLE).addIcons(ICON_AUDIO).addIcons(ICON_VIDEO)
                .setIsAudioOn(!NativeCore.isMyAudioMuted()).setIsVideoOn(NativeCore.isMyVideoOn()).build().toByteArray();
        }
    }

    /** The meeting's video order: the users of the list, the user of this device first. */
    @Implements(ZmLayoutUniversalUINative.class)
    public static class ShadowLayoutUniversalUI {
        @Implementation
        protected static byte[] getOrderedVideoUserListImpl(byte[] confInstInfo, boolean includeActive,
                boolean canViewAttentions, int resId, byte[] participants) {
            ConfInstInfo info = ConfInstInfoCodec.INSTANCE.decode(confInstInfo);
            long handle = ShadowCmmUserList.getMyselfImpl(0);
            return ConfInstInfoCodec.INSTANCE.encodeUserList(info == null || handle == 0 || resId <= 0
                ? Collections.emptyList()
                : Collections.singletonList(new ConfUserInfo(info, ShadowCmmUser.getUserIdImpl(handle))));
        }
    }
}
