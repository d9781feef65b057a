package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmLayoutUniversalUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;

import com.belrozo.videobox.ptapp.PTUI;

/**
 * Stand-in for the app's native core (its JNI library is not here), the state behind the shadows of this
 * package. Robolectric instruments the app's packages, so every native method answers its type's default;
 * these shadows answer instead where the app's own flow waits for the core: a password sign-in, the switches
 * that open the main tabs, and the meeting joined or started from the app's screens. The core's answers
 * reach the app later, on the main thread, through the sinks the real core calls (PTUI, ZmMeetingUISink). The
 * state lives as long as the process, and the shadows' methods are static (no state per object). Nothing is sent
 * anywhere; lists and data the core fills stay empty.
 */
public final class NativeCore {
    /** PT app events (the sign-in pages' onPTAppEvent). */
    static final int PT_EVENT_WEB_LOGIN = 0;
    static final int PT_EVENT_WEB_LOGOUT = 1;
    /** Conference status commands (ZmMeetingLifecycleMgr): joined, the meeting's audio ready, leaving, left. */
    static final int CONF_CMD_JOIN_RESULT = 8;
    static final int CONF_CMD_AUDIO_READY = 5;
    static final int CONF_CMD_LEAVING = 0;
    static final int CONF_CMD_LEFT = 1;
    /** Conference status command: the meeting's recording started, paused, resumed or stopped. */
    static final int CONF_CMD_RECORD_STATUS = 98;
    /** User status commands: a user raised or lowered their hand. */
    static final int USER_CMD_RAISE_HAND = 44;
    static final int USER_CMD_LOWER_HAND = 45;
    /** The meeting's cloud recording: none, running, paused. */
    static final int RECORDING_NONE = 0;
    static final int RECORDING_ON = 1;
    static final int RECORDING_PAUSED = 2;
    /** The sign-in's round trip to the web before the core answers (milliseconds). */
    static final long SIGN_IN_ROUND_TRIP_MS = 500;
    /** The handle of the user of this device in the meeting (CmmUser). */
    static final long MYSELF_HANDLE = 1;
    static final long MYSELF_USER_ID = 16778240;
    /** The command line argument naming the meeting the meeting process goes to. */
    static final String ARG_MEETING = "--meeting";
    /** The start of the id the core gives a meeting the user starts (Start, in person). */
    static final String STARTED_MEETING = "start-";

    /** The application of the process the state belongs to: a new process starts with a core of its own. */
    @Nullable
    private static Object process;
    @Nullable
    private static String account;
    /**
     * The accounts signed in during the process, in the order they first signed in, until removed, each with the
     * web address it signed in to (its kept session).
     */
    private static final Map<String, String> savedAccounts = new LinkedHashMap<>();
    /** The meeting a join or start asked for, until its meeting process comes up. */
    @Nullable
    private static String pendingMeeting;
    @Nullable
    private static String pendingName;
    /** The meeting asked for or connected is one the user started (not joined), which they host. */
    private static boolean started;
    /** The meeting the user is in and the name they have there. */
    @Nullable
    private static String meeting;
    @Nullable
    private static String myName;
    private static int startedMeetings;
    /** The meeting of the in-person start (the voice recorder's), by its id, from its start on. */
    @Nullable
    private static String inPersonMeeting;
    /** The user's audio and video in the meeting: joined muted with the camera off. */
    private static boolean myAudioMuted = true;
    private static boolean myVideoOn;
    /** This device shares its screen (from the capture grant to the share's stop). */
    private static boolean sharingScreen;
    /** The user's hand is raised (from their raise to their lower). */
    private static boolean myHandRaised;
    /** The cloud recording the user started in the meeting (RECORDING_*). */
    private static int cloudRecording = RECORDING_NONE;
    /** The user turned the meeting's original-sound input on. */
    private static boolean myOriginalSound;

    private NativeCore() {
    }

    /** Starts the state anew when the process (its application) is not the one it belongs to. */
    static void checkProcess() {
        Object app = ZmBaseApplication.getInstance();
        if (app != process) {
            process = app;
            reset();
        }
    }

    private static void reset() {
        account = null;
        savedAccounts.clear();
        pendingMeeting = null;
        pendingName = null;
        started = false;
        meeting = null;
        myName = null;
        startedMeetings = 0;
        inPersonMeeting = null;
        resetMedia();
        ShadowCmmSIPCallManager.reset();
        ShadowMessengerGroups.ShadowGroup.reset();
    }

    private static void resetMedia() {
        myAudioMuted = true;
        myVideoOn = false;
        sharingScreen = false;
        myHandRaised = false;
        cloudRecording = RECORDING_NONE;
        myOriginalSound = false;
    }

    @Nullable
    static String account() {
        checkProcess();
        return account;
    }

    @Nullable
    static String myName() {
        checkProcess();
        return myName;
    }

    static boolean isSignedIn() {
        checkProcess();
        return account != null;
    }

    /**
     * A password sign-in to the web address: after its round trip to the web the user is signed in and the core
     * answers the sign-in pages with the web sign-in result 0 (success).
     */
    static int signIn(@Nullable String accountName, int passwordLength, String webAddress) {
        checkProcess();
        if (accountName == null || accountName.isEmpty() || passwordLength == 0) {
            return 1;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> signedIn(accountName, webAddress), SIGN_IN_ROUND_TRIP_MS);
        return 0;
    }

    /**
     * A switch to a saved account: it signs in again with its kept session, answered like a password sign-in;
     * 1 when no account is saved under this id and web address.
     */
    static int switchTo(@Nullable String accountName, @Nullable String webAddress) {
        checkProcess();
        if (!savedAccounts.containsKey(accountName) || !savedAccounts.get(accountName).equals(webAddress)) {
            return 1;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> signedIn(accountName, webAddress), SIGN_IN_ROUND_TRIP_MS);
        return 0;
    }

    private static void signedIn(String accountName, String webAddress) {
        account = accountName;
        savedAccounts.put(accountName, webAddress);
        PTUI.getInstance().onPTAppEvent(PT_EVENT_WEB_LOGIN, 0);
        ShadowCmmSIPCallManager.callServiceStarted();
    }

    /** The saved accounts with their web addresses. */
    static Map<String, String> savedAccounts() {
        checkProcess();
        return new LinkedHashMap<>(savedAccounts);
    }

    static void removeSavedAccount(@Nullable String accountName) {
        checkProcess();
        savedAccounts.remove(accountName);
    }

    static void signOut() {
        checkProcess();
        if (account == null) {
            return;
        }
        account = null;
        post(() -> PTUI.getInstance().onPTAppEvent(PT_EVENT_WEB_LOGOUT, 0));
    }

    /**
     * A join or start of the main app: the core has the main app start the meeting process (PTUI) with a command
     * line naming the meeting; false while the user is in a meeting already.
     */
    static boolean requestMeeting(@Nullable String number, @Nullable String screenName) {
        checkProcess();
        if (meeting != null) {
            return false;
        }
        started = number == null || number.isEmpty();
        String id = started ? STARTED_MEETING + (++startedMeetings) : number;
        pendingMeeting = id;
        pendingName = screenName != null && !screenName.isEmpty() ? screenName : account != null ? account : id;
        String commandLine = ARG_MEETING + " " + id;
        post(() -> PTUI.getInstance().startConfProcess(commandLine));
        return true;
    }

    /** An in-person meeting's start: the core starts its meeting process as for a start of the user's meeting. */
    static boolean requestInPersonMeeting() {
        if (!requestMeeting(null, null)) {
            return false;
        }
        inPersonMeeting = pendingMeeting;
        return true;
    }

    /** The meeting asked for or connected is the in-person one, until the user leaves it. */
    static boolean isInPersonMeeting() {
        checkProcess();
        String current = meeting != null ? meeting : pendingMeeting;
        return current != null && current.equals(inPersonMeeting);
    }

    /**
     * The meeting process starts its mainboard with the command line: the meeting it names connects, and the
     * core reports the join result to the conference status sink.
     */
    static void onConfMainboard(@Nullable String[] args) {
        checkProcess();
        if (args == null || pendingMeeting == null) {
            return;
        }
        int at = Arrays.asList(args).indexOf(ARG_MEETING);
        if (at < 0 || at + 1 >= args.length || !pendingMeeting.equals(args[at + 1])) {
            return;
        }
        meeting = pendingMeeting;
        myName = pendingName;
        pendingMeeting = null;
        pendingName = null;
        resetMedia();
        postConfStatus(CONF_CMD_JOIN_RESULT, 0);
        postVideoOrder();
    }

    static boolean isInMeeting() {
        checkProcess();
        return meeting != null;
    }

    /** The user hosts the meeting they are in where they started it; in one joined (by number or link) they are an attendee. */
    static boolean isHost() {
        checkProcess();
        return meeting != null && started;
    }

    /** The number of the meeting the user is in (0 outside one, or in a meeting they started). */
    static long meetingNumber() {
        checkProcess();
        try {
            return meeting == null ? 0 : Long.parseLong(meeting);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isMyAudioMuted() {
        return !isInMeeting() || myAudioMuted;
    }

    /** The user mutes or unmutes their microphone in the meeting; false outside one. */
    static boolean setMyAudioMuted(boolean muted) {
        if (!isInMeeting()) {
            return false;
        }
        myAudioMuted = muted;
        return true;
    }

    /**
     * The app turns the meeting's audio session on: the meeting's audio connects and the core reports it ready. False
     * outside a meeting.
     */
    static boolean connectAudio() {
        if (!isInMeeting()) {
            return false;
        }
        postConfStatus(CONF_CMD_AUDIO_READY, 0);
        return true;
    }

    static boolean isMyVideoOn() {
        return isInMeeting() && myVideoOn;
    }

    /** The user starts or stops their video in the meeting; false outside one. */
    static boolean setMyVideoOn(boolean on) {
        if (!isInMeeting()) {
            return false;
        }
        myVideoOn = on;
        return true;
    }

    static boolean isMyOriginalSoundOn() {
        return isInMeeting() && myOriginalSound;
    }

    /** The user turns the meeting's original-sound input on or off; false outside a meeting. */
    static boolean setMyOriginalSound(boolean on) {
        if (!isInMeeting()) {
            return false;
        }
        myOriginalSound = on;
        return true;
    }

    static boolean isSharingScreen() {
        return isInMeeting() && sharingScreen;
    }

    /** This device's screen share starts (the capture grant reached the core) or stops; false outside a meeting. */
    static boolean setSharingScreen(boolean sharing) {
        if (!isInMeeting()) {
            return false;
        }
        sharingScreen = sharing;
        return true;
    }

    static boolean isMyHandRaised() {
        return isInMeeting() && myHandRaised;
    }

    /** The user raises or lowers their hand; the core reports the user's status change. False outside a meeting. */
    static boolean setMyHandRaised(boolean raised) {
        if (!isInMeeting()) {
            return false;
        }
        myHandRaised = raised;
        byte[] main = mainConfInst();
        post(() -> ZmMeetingUISink.INSTANCE.OnUserStatusChanged(main, raised ? USER_CMD_RAISE_HAND : USER_CMD_LOWER_HAND,
                MYSELF_USER_ID, 0, true));
        return true;
    }

    static int cloudRecording() {
        return isInMeeting() ? cloudRecording : RECORDING_NONE;
    }

    /** The cloud recording starts, pauses, resumes or stops; the core reports the record status. False outside a meeting. */
    static boolean setCloudRecording(int state) {
        if (!isInMeeting()) {
            return false;
        }
        cloudRecording = state;
        postConfStatus(CONF_CMD_RECORD_STATUS, 0);
        return true;
    }

    /** The user leaves (or ends) the meeting: the core reports leaving, then left. */
    static boolean leaveMeeting() {
        checkProcess();
        if (meeting == null) {
            return false;
        }
        meeting = null;
        myName = null;
        resetMedia();
        postConfStatus(CONF_CMD_LEAVING, 0);
        postConfStatus(CONF_CMD_LEFT, 0);
        postVideoOrder();
        return true;
    }

    /** The conference instance whose video order the meeting's video layouts follow (the gallery's and stripe's). */
    static final int VIDEO_LAYOUT_CONF_INST_TYPE = 9;

    /** The meeting's video order changed (the user joined or left): the core tells the video layouts. */
    private static void postVideoOrder() {
        byte[] layout = ConfInstInfoCodec.INSTANCE.encode(new ConfInstInfo(VIDEO_LAYOUT_CONF_INST_TYPE, ConfInstInfo.NO_ROOM));
        post(() -> ZmLayoutUniversalUISink.INSTANCE.OnVideoOrderUpdated(layout));
    }

    private static void postConfStatus(int cmd, long ret) {
        byte[] main = mainConfInst();
        post(() -> ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(main, cmd, ret));
    }

    private static byte[] mainConfInst() {
        return ConfInstInfoCodec.INSTANCE.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo());
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
