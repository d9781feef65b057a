package us.zoom.proguard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMStartF2FMeeting;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;


/**
 * Meeting-list actions on a meeting that runs on another device of the account (a transfer item: the device's
 * resource id and device id). The device this app can reach is the paired room system, through the service hub:
 * companion mode joins this device to the room's meeting as a companion, switch moves the room's meeting here.
 */
public final class CalendarFeatureUtil {
    private static final String TAG = "CalendarFeatureUtil";
    /** The id of ZmDynamicShortcutManager's join-meeting shortcut. */
    private static final String JOIN_MEETING_SHORTCUT_ID = "join_meeting";

    private CalendarFeatureUtil() {
    }

    public static void connectCompanionMode(@NonNull String resId, @NonNull String deviceId, @Nullable FragmentManager fm) {
        ZMServiceHubHelper hub = ZMServiceHubHelper.getInstance();
        if (!isPairedRoom(hub, deviceId)) {
            Logger2.info(TAG, "connectCompanionMode: device is not the paired room, resId=" + resId);
            return;
        }
        hub.connectAsCompanion(hub.getRoomMeetingNumber());
    }

    public static void switchMeeting(@NonNull String resId, @NonNull String deviceId, @Nullable FragmentManager fm) {
        ZMServiceHubHelper hub = ZMServiceHubHelper.getInstance();
        if (!isPairedRoom(hub, deviceId)) {
            Logger2.info(TAG, "switchMeeting: device is not the paired room, resId=" + resId);
            return;
        }
        hub.switchMeetingZR2C(hub.getRoomMeetingNumber());
    }

    /**
     * Opens the meeting's event in the device calendar (the merged calendar-and-meeting list keeps meetings as
     * calendar events): its event when the item has a calendar event id, else the calendar at its start time.
     */
    public static void openEventDetails(@Nullable Context context, @NonNull ScheduledMeetingItem item) {
        if (context == null) {
            return;
        }
        Uri uri;
        long eventId = parseEventId(item.getCalendarEventId());
        if (eventId > 0) {
            uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        } else {
            uri = ContentUris.withAppendedId(CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(),
                    item.getStartTime());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.info(TAG, "openEventDetails: no calendar app for " + uri);
        }
    }

    /**
     * Starts (host) or joins the item's meeting through its join link, as the meeting detail page's start button
     * does once the other-voice-app check passed: {@code confidence} says the user already confirmed leaving a
     * meeting they are in, {@code screenName} null keeps the account's name.
     */
    public static boolean shareMeeting(@NonNull FragmentActivity activity, @NonNull ScheduledMeetingItem item,
            boolean confidence, @Nullable String screenName) {
        boolean started = ZmPTApp.getInstance().getConfApp().joinFromUrl(item.getJoinMeetingUrl(), screenName,
                confidence);
        Logger2.info(TAG, "shareMeeting: meeting " + item.getMeetingNo() + " started=" + started);
        return started;
    }

    /**
     * Starts the face-to-face (in-person) meeting of a scheduled item from the meeting detail page: the core's quick
     * start for the item's meeting number; the conference screen opens when the core reports the start.
     */
    public static int startFace2Face(long meetingNo, @NonNull ZMActivity activity) {
        // The meeting runs in the main conference instance (type 1).
        return new ZMStartF2FMeeting(1, String.valueOf(meetingNo)).startConfrence(activity);
    }

    /** Opens the conference screen with a request for it (the wrapper travels in the intent). */
    public static void startConfActivity(@NonNull Activity activity, @NonNull ZMConfIntentWrapper wrapper) {
        startConfIntent(activity, wrapper);
    }

    /** As {@link #startConfActivity}, from any context (a new task outside an activity). */
    public static void startConfIntent(@NonNull Context context, @NonNull ZMConfIntentWrapper wrapper) {
        Intent intent = wrapper.createIntent(context);
        intent.setClass(context, ShareUtils.getConfActivityClass());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.info(TAG, "startConfIntent: no conference screen for " + wrapper.getTag());
        }
    }

    private static long parseEventId(@Nullable String eventId) {
        if (StringUtils.isEmpty(eventId)) {
            return -1;
        }
        try {
            return Long.parseLong(eventId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isPairedRoom(@NonNull ZMServiceHubHelper hub, @NonNull String deviceId) {
        return !StringUtils.isEmpty(deviceId) && hub.isPaired() && deviceId.equals(hub.getRoomDeviceId());
    }

    /**
     * Starts the user's own meeting now from the home screen ({@code scene}: where the start came from, 1 the home
     * start dialog), with the dialog's audio and video choices. False when the core did not take the start.
     */
    public static boolean joinMeeting(@Nullable Activity activity, boolean audioOff, boolean videoOff, int scene) {
        if (activity == null) {
            return false;
        }
        boolean started = ZmPTApp.getInstance().getConfApp().startMeeting(audioOff, videoOff, scene);
        Logger2.info(TAG, "joinMeeting: scene=" + scene + " started=" + started);
        return started;
    }

    /**
     * The join-meeting shortcut's pick among meetings that clash (its conflict dialog): the chosen meeting becomes the
     * meeting of the launcher's join-meeting shortcut (its intent opens the meeting's join link), labelled with its topic.
     */
    public static boolean setJoinMeetingShortcut(@NonNull Context context, @NonNull ScheduledMeetingItem item) {
        String url = item.getJoinMeetingUrl();
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, JoinByURLActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String topic = item.getTopic();
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, JOIN_MEETING_SHORTCUT_ID)
                .setShortLabel(StringUtils.isEmpty(topic) ? context.getString(R.string.zm_shortcut_join_meeting_1005227) : topic)
                .setIcon(IconCompat.createWithResource(context, R.drawable.zm_shortcut_join_meeting))
                .setIntent(intent)
                .build();
        boolean set = ShortcutManagerCompat.pushDynamicShortcut(context, info);
        Logger2.info(TAG, "setJoinMeetingShortcut: meeting " + item.getMeetingNo() + " set=" + set);
        return set;
    }

    /** Joins (or, for its host, starts) a meeting of the meeting list through its join link. False when the core did not take it. */
    public static boolean joinMeeting(@Nullable Context context, @NonNull ScheduledMeetingItem item) {
        if (context == null) {
            return false;
        }
        boolean started = ZmPTApp.getInstance().getConfApp().joinFromUrl(item.getJoinMeetingUrl(), null, false);
        Logger2.info(TAG, "joinMeeting: meeting " + item.getMeetingNo() + " started=" + started);
        return started;
    }

    /** Opens the meeting's details page over the activity the list is shown in. */
    public static void openMeetingInfo(@Nullable Context context, @NonNull ScheduledMeetingItem item) {
        if (context instanceof FragmentActivity) {
            MeetingInfoPageKt.openMeetingInfoPage((FragmentActivity) context, item);
        }
    }

    /** Leaves the screen the user went on from (it closes with an OK for the screen that opened it). */
    public static void exitActivity(@NonNull ZMActivity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** Starting takes a moment while the conference screen is not loaded yet: the caller shows a waiting dialog. */
    public static boolean shouldShowWaiting() {
        return !VideoBoxApplication.getNonNullSelfInstance().isConfUIPreloaded();
    }
}
