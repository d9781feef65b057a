package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.videomeetings.R;

/**
 * Meetings and calendar events on the home screen and in the settings: the meeting reminder
 * setting, finding a scheduled meeting, and what the signed-in account's calendar integration
 * allows.
 */
public final class CalendarSupport {
    /** Minutes before a meeting its reminder comes; 0 = off. */
    static final String KEY_MEETING_REMINDER = "zm_meeting_reminder_minutes";

    private CalendarSupport() {
    }

    @NonNull
    public static String getReminderPreferenceKey() {
        return KEY_MEETING_REMINDER;
    }

    @NonNull
    public static String getMeetingReminderPrefKey() {
        return KEY_MEETING_REMINDER;
    }

    /** "Off" or "N minutes before". */
    @NonNull
    public static String getReminderText(int minutes) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return String.valueOf(minutes);
        }
        if (minutes <= 0) {
            return context.getString(R.string.zm_meeting_reminder_off);
        }
        return context.getResources().getQuantityString(R.plurals.zm_meeting_reminder_minutes_before, minutes, minutes);
    }

    public static boolean isMeetingReminderEnabled() {
        return PreferenceUtil.readIntValue(KEY_MEETING_REMINDER, 0) > 0;
    }

    /** The account's calendar is merged into the meeting list. */
    public static boolean isCalendarSupported() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        return loginApp != null && loginApp.isWebSignedOn()
                && (loginApp.canAccessGoogleCalendar() || loginApp.canAccessOutlookExchange());
    }

    /** Tapping a meeting that is also a calendar event opens the event's details. */
    public static boolean shouldGoEventDetails() {
        return isCalendarSupported() && ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled();
    }

    /** The scheduled meeting with this number (and occurrence, for recurring ones), or null. */
    @Nullable
    public static ScheduledMeetingItem findMeetingItem(long meetingNo, long occurrenceTime, @Nullable String eventId) {
        List<ScheduledMeetingItem> items = ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems();
        if (items == null) {
            return null;
        }
        ScheduledMeetingItem byNumber = null;
        for (ScheduledMeetingItem item : items) {
            if (item == null) {
                continue;
            }
            if (!StringUtils.isEmpty(eventId) && eventId.equals(item.getMeetingMasterEventId())) {
                return item;
            }
            if (item.getMeetingNo() == meetingNo) {
                if (occurrenceTime == 0 || item.getmOccurenceTime() == occurrenceTime) {
                    return item;
                }
                byNumber = item;
            }
        }
        return byNumber;
    }

    public static boolean isCurrentUserHost(@Nullable String hostId) {
        String myId = ZmPTApp.getInstance().getUserApp().getMyUserId();
        return !StringUtils.isEmpty(hostId) && hostId.equals(myId);
    }

    /** "You" for my own meetings, else the host's name the meeting list knows. */
    @NonNull
    public static String getHostDisplayName(@NonNull String hostId) {
        Context context = AppContextHolder.getContext();
        if (isCurrentUserHost(hostId) && context != null) {
            return context.getString(R.string.zm_lbl_you);
        }
        return StringUtils.safeString(ZmPTApp.getInstance().getUserApp().getUserDisplayName(hostId));
    }

    /** A calendar event's direct join link is hidden while its token is still syncing or when it has none. */
    public static boolean isJoinUrlHidden(@Nullable String joinUrl, boolean waitingForTokenSync) {
        return waitingForTokenSync || StringUtils.isEmpty(joinUrl);
    }

    /** The account's policy turns the host's video on whatever the user chose. */
    public static boolean isForceVideoOn(@Nullable ScheduledMeetingItem item) {
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper().alwaysMobileVideoOn();
    }
}
