package us.zoom.proguard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.fragment.NormalConfChatFragment;
import com.belrozo.videobox.fragment.WebinarConfChatFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The meeting in progress: its number and title, its poll, interpretation and breakout rooms, its audio, and leaving it. */
public class ConfMeetingUtil {
    private static final String TAG = "ConfMeetingUtil";

    /** The meeting number of the default conference, 0 when the user is in none. */
    public static long getMeetingNumber() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context == null ? 0 : context.getConfNumber();
    }

    /** The main meeting's topic, "" when the user is in none. */
    @NonNull
    public static String getMeetingTopic() {
        MeetingInfoProtos.MeetingInfoProto item = getMeetingItem();
        return item == null ? "" : item.getTopic();
    }

    /** The link others join the main meeting with, "" without one. */
    @NonNull
    public static String getInviteLink() {
        MeetingInfoProtos.MeetingInfoProto item = getMeetingItem();
        return item == null ? "" : item.getJoinMeetingUrl();
    }

    /** The main meeting's passcode, "" without one. */
    @NonNull
    public static String getMeetingPassword() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context == null ? "" : StringUtils.safeString(context.getRawMeetingPassword());
    }

    /** The screen name of the main meeting's host, "" without one. */
    @NonNull
    public static String getHostName() {
        CmmUser host = ConfContext2.getInstance().getUserList(ConfContext2.DEFAULT_CONF_INST_TYPE).getHostUser();
        return host == null ? "" : StringUtils.safeString(host.getScreenName());
    }

    /** The user's participant ID in the conference of the type (the core's answer), "" before the core gives one. */
    @NonNull
    public static String getParticipantId(int confInstType) {
        long id = MainboardGate.isLoaded() ? getParticipantIdImpl(confInstType) : 0;
        return id == 0 ? "" : String.valueOf(id);
    }

    @Nullable
    private static MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context == null ? null : context.getMeetingItem();
    }

    /** The meeting ID of the default conference as shown to users, "" when the user is in none. */
    public static String getMeetingId() {
        long number = getMeetingNumber();
        return number == 0 ? "" : String.valueOf(number);
    }

    /** Opens the meeting's Q&A over the conference screen (see ConfTextUtil.showQA); does nothing when no meeting screen is open. */
    public static void showQA() {
        ZMActivity conf = ConfTextUtil.findConfActivity();
        if (conf == null) {
            Logger2.info(TAG, "showQA: no conference screen");
            return;
        }
        ConfTextUtil.showQA(conf);
    }

    /**
     * Opens the meeting chat (in a webinar the webinar's chat page) over activity with no receiver picked yet (the page
     * picks its default one). When the core runs the meeting's chat through the messenger (its new meeting chat), the
     * messenger's chat page with the meeting's subgroups opens at the meeting chat's session.
     */
    public static void showChat(@NonNull ZMActivity activity) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (FlagProvider.INSTANCE.isWebinar()) {
            WebinarConfChatFragment.showAsActivityByItem(activity, 0, null);
        } else if (messenger != null && MeetingMessengerHolder.getInstance().isSubchatSupported()) {
            Bundle args = new Bundle();
            args.putString(ChatNavigator.ARG_SESSION_ID, messenger.getSeesionID());
            args.putBoolean(ChatNavigator.ARG_IS_GROUP, true);
            SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                    MeetingSubgroupThreadsFragment.class.getName(), args, 0, 3, false, 2);
        } else {
            NormalConfChatFragment.showAsActivityForItem(activity, 0, null);
        }
    }

    /** Opens the meeting's polling pages over the conference screen; does nothing when no meeting screen is open. */
    public static void showPolling() {
        ZMActivity conf = ConfTextUtil.findConfActivity();
        if (conf == null) {
            Logger2.info(TAG, "showPolling: no conference screen");
            return;
        }
        ZmPollingActivity.show(conf);
    }

    /** The main meeting is connected (the user is in the meeting). */
    public static boolean isInMeeting() {
        return ConfContext2.getInstance().getDefaultConfInst().isConfConnected();
    }

    /** The name the user of this device has in the main meeting, "" without one. */
    @NonNull
    public static String getMyName() {
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        return myself == null ? "" : StringUtils.safeString(myself.getScreenName());
    }

    /** The user id of this device's user in the main meeting, 0 when the user is in none. */
    public static long getMyUserId() {
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        return myself == null ? 0 : myself.getUserId();
    }

    /** The pronouns the user of this device set in the profile (the core's answer), "" without any. */
    @NonNull
    public static String getMyPronouns() {
        return MainboardGate.isLoaded() ? StringUtils.safeString(getMyPronounsImpl()) : "";
    }

    /**
     * Asks again to stream the meeting to the event's lobby (after the lobby did not answer in time), in the conference
     * instance of type confInstType.
     */
    public static boolean retryLobbyRequest(int confInstType) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        return sdkMgr.getNativeBridge().getConfMeetingOptions().startLiveStreamToZoomEventLobby(
                sdkMgr.getConfig().getConfContext().getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM));
    }

    /** Streams the meeting to the event's lobby (status 1) or stops that stream (status 0). */
    public static void setLobbyStatus(int status) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        if (status == 1) {
            sdkMgr.getNativeBridge().getConfMeetingOptions().startLiveStreamToZoomEventLobby(confInstInfo);
        } else {
            sdkMgr.getNativeBridge().getConfMeetingOptions().stopLiveStreamToZoomEventLobby(confInstInfo);
        }
    }

    /** The name of the event lobby the meeting streams to (the core's answer), "" without one. */
    @NonNull
    public static String getLobbyName() {
        return MainboardGate.isLoaded() ? StringUtils.safeString(getLobbyNameImpl()) : "";
    }

    /** Registers the user for the meeting they join (name and e-mail), or tells the meeting that they cancelled. */
    public static void sendRegisterInfo(@Nullable String screenName, @Nullable String email, boolean cancel) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        sdkMgr.getNativeBridge().getConfMeetingOptions().onUserRegisterWebinar(
                sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo(), screenName, email, cancel);
    }

    /** Gives the meeting the user joins the screen name they typed, or tells it that they cancelled. */
    public static void submitScreenName(@Nullable String screenName, boolean cancel) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        sdkMgr.getNativeBridge().getConfMeetingOptions().onUserConfirmWebinarScreenName(
                sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo(), StringUtils.safeString(screenName), cancel);
    }

    /** The original host takes the host role back from the host the meeting handed it to. */
    public static boolean reclaimHost() {
        return MainboardGate.isLoaded() && reclaimHostImpl();
    }

    /** Leaves the conference instance the user is in. */
    public static void leaveMeeting() {
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().leaveConference();
        Logger2.info(TAG, "leaveMeeting: " + ret);
    }

    /**
     * The title the meeting's top bar shows: the meeting's topic, else its number (context, when given, is
     * the screen asking; the title does not depend on it).
     */
    @NonNull
    public static String getMeetingTopbarTitle(@Nullable Context context) {
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return "";
        }
        MeetingInfoProtos.MeetingInfoProto item = confContext.getMeetingItem();
        if (item != null && !TextUtils.isEmpty(item.getTopic())) {
            return item.getTopic();
        }
        long number = confContext.getConfNumber();
        return number == 0 ? "" : String.valueOf(number);
    }

    /** The meeting's poll (the main meeting's poll object): running, results shared or shown, quiz; null without one. */
    @Nullable
    public static PollingStatus getPollingStatus() {
        long poll = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .getPollObjHandle(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo());
        if (poll == 0) {
            return null;
        }
        return new PollingStatus(isPollingStartedImpl(poll), isPollingResultSharedImpl(poll),
                isPollingShowingResultImpl(poll), isPollingQuizImpl(poll));
    }

    /** Language interpretation runs in the meeting (set up and started by the host). */
    public static boolean isInterpretationEnabled(@Nullable InterpretationMgr interpretation) {
        return interpretation != null && interpretation.isInterpretationEnabled()
                && interpretation.isInterpretationStarted();
    }

    /** Sign language interpretation runs in the meeting (set up and started by the host). */
    public static boolean isSignInterpretationEnabled(@Nullable SignInterpretationMgr interpretation) {
        return interpretation != null && interpretation.isSignInterpretationEnabled()
                && interpretation.isSignInterpretationStarted();
    }

    /**
     * The breakout rooms entry is offered: outside the green room, to whoever runs the rooms (new rooms: the
     * core says the user may control them; classic rooms: host, co-host or room moderator) and to a user who
     * is in a room.
     */
    public static boolean canShowBO() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        if (MeetingRoleHelper.isNewBOEnabled()) {
            return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi().canControlBO()
                    || MeetingRoleHelper.isInNewBO();
        }
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        return me != null && (me.isHostCoHost() || me.isBOModerator() || me.isInBOMeeting());
    }

    /** "End all rooms" is not available now: the rooms are already closing (their stop countdown runs). */
    public static boolean isEndAllBODisabled() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi().getBORemainStopTime() > 0;
    }

    /** The meeting's chat is locked for the user (nobody may send). */
    public static boolean isChatLocked() {
        return MainboardGate.isLoaded() && isChatLockedImpl();
    }

    /** The account's policy turns the meeting chat off for the user. */
    public static boolean isChatDisabledByPolicy() {
        return MainboardGate.isLoaded() && isChatDisabledByPolicyImpl();
    }

    /** The meeting is held in American Sign Language (its prompts speak of signing instead of talking). */
    public static boolean isAslSession() {
        return MainboardGate.isLoaded() && isAslSessionImpl();
    }

    /** The meeting's live transcription is on (the core's answer for the meeting). */
    public static boolean isLiveTranscriptionEnabled() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context != null && context.isLiveTranscriptionFeatureOn();
    }

    /** Audio status changes are passing ones while the meeting switches between its conference instances. */
    public static boolean shouldIgnoreAudioStatusChange() {
        return ConfContext2.getInstance().getSwitchingStatus().isSwitching();
    }

    /** The meeting cannot call the user's phone in the user's country (the core's answer). */
    public static boolean isCallMeCountryUnsupported() {
        return MainboardGate.isLoaded() && isCallMeCountryUnsupportedImpl();
    }

    /**
     * Stand-in: the page where the meeting calls the user's phone (call me) is in no file of this program, so
     * nothing opens; the request is logged.
     */
    public static void showCallMe(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "showCallMe: no call-me page");
    }

    /** Focus mode is on in the main meeting (participants see only the host's and their own video). */
    public static boolean isFocusModeEnabled() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .isMeetingFocusModeOn(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo());
    }

    /** The user may leave the computer audio (the meeting does not require it to stay connected). */
    public static boolean canLeaveVoipAudio() {
        return MainboardGate.isLoaded() && canLeaveVoipAudioImpl();
    }

    /** A new id for a request the user sends to the host (the core numbers the requests of the type). */
    public static long createRequestId(int requestType) {
        return MainboardGate.isLoaded() ? createRequestIdImpl(requestType) : 0;
    }

    /**
     * Messages the host to move the user (action 0: into or out of the backstage) under the request id; nothing is
     * sent without the screen asking.
     */
    public static void notifyMoveAction(@Nullable FragmentActivity activity, int action, long requestId) {
        if (activity == null || !MainboardGate.isLoaded()) {
            return;
        }
        boolean ret = notifyMoveActionImpl(action, requestId);
        Logger2.info(TAG, "notifyMoveAction: " + ret);
    }

    private static native boolean canLeaveVoipAudioImpl();

    private static native boolean isCallMeCountryUnsupportedImpl();

    private static native boolean isAslSessionImpl();

    private static native boolean reclaimHostImpl();

    private static native long createRequestIdImpl(int requestType);

    private static native String getMyPronounsImpl();

    private static native String getLobbyNameImpl();

    private static native boolean notifyMoveActionImpl(int action, long requestId);

    private static native boolean isPollingStartedImpl(long pollHandle);

    private static native boolean isPollingResultSharedImpl(long pollHandle);

    private static native boolean isPollingShowingResultImpl(long pollHandle);

    private static native boolean isPollingQuizImpl(long pollHandle);

    private static native long getParticipantIdImpl(int confInstType);

    private static native boolean isChatLockedImpl();

    private static native boolean isChatDisabledByPolicyImpl();

    /** The user joined the audio by phone and may hang that call up from the meeting. */
    public static boolean canDisconnectPhoneAudio() {
        return MainboardGate.isLoaded() && canDisconnectPhoneAudioImpl();
    }

    /** The user whose video leads in the instance's lead-ship (focus) mode (0 when none). */
    public static long getLeadShipUserId(int confInstType) {
        return MainboardGate.isLoaded() ? getLeadShipUserIdImpl(confInstType) : 0;
    }

    /** The meeting belongs to an event with a lobby the host can stream to. */
    public static boolean isLobbyFeatureEnabled() {
        return MainboardGate.isLoaded() && isLobbyFeatureEnabledImpl();
    }

    /** An admin restricts feature {@code feature} (e.g. 16: video effects and avatars) for the user in this meeting. */
    public static boolean isFeatureRestricted(int feature) {
        return MainboardGate.isLoaded() && isFeatureRestrictedImpl(feature);
    }

    private static native boolean canDisconnectPhoneAudioImpl();

    private static native long getLeadShipUserIdImpl(int confInstType);

    private static native boolean isLobbyFeatureEnabledImpl();

    private static native boolean isFeatureRestrictedImpl(int feature);

    /** The meeting's host may take the user's request for live transcription now (false: the host turned requests down). */
    public static boolean isLiveTranscriptHost() {
        return MainboardGate.isLoaded() && isLiveTranscriptHostImpl();
    }

    private static native boolean isLiveTranscriptHostImpl();
}
