/*
 * Keeps one reminder per meeting. addOrUpdateReminder stores the meeting's start under a
 * per-meeting preference key and sets an alarm whose broadcast reaches AlarmReceiver, which calls
 * show. show posts the notification only while the stored start still equals the one the alarm
 * carries, so the alarm of a moved or removed meeting posts nothing. removeReminder clears the
 * key, cancels the alarm and withdraws the notification. The state lives in preferences and in the
 * alarm and notification managers, and the singleton itself holds no fields.
 */
package us.zoom.proguard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belrozo.videobox.meetingreminder.MeetingReminderReceiver;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.videomeetings.R;

/**
 * Reminders of scheduled meetings: an alarm [REMINDER_MINUTES] before the start posts a
 * notification (id 20) whose Dismiss goes to MeetingReminderReceiver. Meeting reminder pushes add,
 * change or remove them.
 */
public final class MeetingReminderManager {
    private static final String TAG = "MeetingReminderManager";
    /**
     * Lead time: 10 minutes is 600,000 ms, so a meeting starting at t gets its alarm at t −
     * 600,000.
     */
    public static final int REMINDER_MINUTES = 10;
    static final String ACTION_SHOW = "us.zoom.videomeetings.intent.action.ACTION_REMINDER_SHOW";
    static final String EXTRA_MEETING_NO = "meeting_no";
    static final String EXTRA_TOPIC = "topic";
    static final String EXTRA_START = "start_time";
    /**
     * Meeting 123 is stored under zm_meeting_reminder_123, holding the start time its pending
     * alarm was set for.
     */
    private static final String PREF_PREFIX = "zm_meeting_reminder_";

    private static final MeetingReminderManager INSTANCE = new MeetingReminderManager();

    private MeetingReminderManager() {
    }

    @NonNull
    public static MeetingReminderManager getInstance() {
        return INSTANCE;
    }

    /** Schedules (or moves) the reminder of a meeting; a meeting already started gets none. */
    public void addOrUpdateReminder(@NonNull ScheduledMeetingItem item) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        long meetingNo = item.getMeetingNo();
        long start = item.getStartTime();
        // When the meeting starts within ten minutes this time is already past, and it is clamped
        // to now below, so the reminder fires at once.
        long at = start - REMINDER_MINUTES * 60_000L;
        // A start at or before now means the meeting has begun, so its leftover reminder is
        // cleared instead of set.
        if (start <= System.currentTimeMillis()) {
            removeReminder(meetingNo);
            return;
        }
        // The start is stored before the alarm is set, and show compares against this value to
        // drop alarms of an earlier schedule.
        PreferenceUtil.saveLongValue(PREF_PREFIX + meetingNo, start);
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        if (alarms != null) {
            // set with a matching PendingIntent replaces the meeting's earlier alarm, so an update
            // moves it rather than adding a second one.
            alarms.set(AlarmManager.RTC_WAKEUP, Math.max(at, System.currentTimeMillis()),
                    alarmIntent(context, meetingNo, item.getTopic(), start));
        }
        Logger2.info(TAG, "reminder for " + meetingNo + " at " + at);
    }

    public void removeReminder(long meetingNo) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        PreferenceUtil.removeValue(PREF_PREFIX + meetingNo);
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        if (alarms != null) {
            // PendingIntent matching ignores extras, so this intent with a null topic and start 0
            // still finds the scheduled one by action, component and request code.
            alarms.cancel(alarmIntent(context, meetingNo, null, 0));
        }
        // One notification id serves all meetings, so removing any meeting's reminder also
        // withdraws whichever reminder is showing.
        NotificationManagerCompat.from(context).cancel(NotificationMgr.ID_MEETING_REMINDER);
    }

    /** The stored start of a meeting's reminder, or 0 when it has none. */
    long getReminderStartTime(long meetingNo) {
        return PreferenceUtil.readLongValue(PREF_PREFIX + meetingNo, 0);
    }

    @NonNull
    private static PendingIntent alarmIntent(@NonNull Context context, long meetingNo, @Nullable String topic, long start) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_SHOW);
        intent.putExtra(EXTRA_MEETING_NO, meetingNo);
        intent.putExtra(EXTRA_TOPIC, topic);
        intent.putExtra(EXTRA_START, start);
        // The request code folds the 64-bit meeting number into an int by XOR of its two halves,
        // so meeting 5 gives 5. FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
        // intent.
        return PendingIntent.getBroadcast(context, (int) (meetingNo ^ (meetingNo >>> 32)), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    void show(@NonNull Context context, long meetingNo, @Nullable String topic, long start) {
        // A removed reminder reads 0 and a moved meeting has a new stored start; in both cases the
        // alarm's start differs and nothing is posted.
        if (getReminderStartTime(meetingNo) != start) {
            return;
        }
        // The key goes before posting, so a second delivery of the same alarm reads 0 and shows
        // nothing.
        PreferenceUtil.removeValue(PREF_PREFIX + meetingNo);
        NotificationMgr.initNotificationChannel(context);
        Intent dismiss = new Intent(context, MeetingReminderReceiver.class);
        dismiss.setAction(MeetingReminderReceiver.ACTION_CANCEL);
        // Request code 0 with a fixed action means every reminder's Dismiss shares one
        // PendingIntent.
        PendingIntent dismissIntent = PendingIntent.getBroadcast(context, 0, dismiss,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationMgr.CHANNEL_GENERAL)
                .setSmallIcon(R.drawable.meeting_notification_icon)
                .setContentTitle(StringUtils.isEmpty(topic) ? context.getString(R.string.zm_app_name) : topic)
                .setContentText(context.getString(R.string.zm_meeting_reminder_add_756680))
                .setWhen(start)
                .setAutoCancel(true)
                .addAction(0, context.getString(R.string.zm_btn_cancel), dismissIntent);
        // notify may be refused with a SecurityException. The reminder is then dropped with a
        // warning, and its key is already gone.
        try {
            NotificationManagerCompat.from(context).notify(NotificationMgr.ID_MEETING_REMINDER,
                    builder.build());
        } catch (SecurityException e) {
            Logger2.warn(TAG, "reminder not posted: " + e.getMessage());
        }
    }

    /** The reminder's alarm (manifest: receiver us.zoom.proguard.MeetingReminderManager$AlarmReceiver). */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check ignores any other broadcast that reaches this receiver.
            if (context != null && intent != null && ACTION_SHOW.equals(intent.getAction())) {
                INSTANCE.show(context, intent.getLongExtra(EXTRA_MEETING_NO, 0), intent.getStringExtra(EXTRA_TOPIC),
                        intent.getLongExtra(EXTRA_START, 0));
            }
        }
    }
}
