package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the meeting list knows of the account's calendar on this run: whether the calendar events have come from
 * the core (CalendarEventsUI sets it on the first answer), and whether the user closed the calendar-connect banner.
 */
public final class CalendarDataManager {
    private static final CalendarDataManager INSTANCE = new CalendarDataManager();

    private volatile boolean mCalendarEventsReady;
    private volatile boolean mBannerDismissed;
    /** How the loads of the calendar events and of the meetings stand (0: loaded). */
    private volatile int mCalendarLoadState;
    private volatile int mMeetingLoadState;
    /** The next calendar load is to skip what the core has cached (the meeting list's skeleton timed out). */
    private volatile boolean mForceRefresh;
    /** The core's last merged calendar-and-meeting data. */
    @Nullable
    private volatile HashMap<String, HashMap<String, byte[]>> mMergedCalendarData;

    private CalendarDataManager() {
    }

    @NonNull
    public static CalendarDataManager getInstance() {
        return INSTANCE;
    }

    public void setCalendarEventsReady(boolean ready) {
        mCalendarEventsReady = ready;
    }

    /** The calendar events have been loaded (the list need not show its loading skeleton). */
    public boolean isCalendarLoaded() {
        return mCalendarEventsReady;
    }

    public void setCalendarLoadState(int state) {
        mCalendarLoadState = state;
    }

    public void setForceRefresh(boolean forceRefresh) {
        mForceRefresh = forceRefresh;
    }

    public void setMeetingLoadState(int state) {
        mMeetingLoadState = state;
    }

    public void updateMergedCalendarData(@Nullable HashMap<String, HashMap<String, byte[]>> data) {
        mMergedCalendarData = data;
    }

    /** The user's meetings without a fixed time among the core's meetings, in its order. */
    @NonNull
    public List<ScheduledMeetingItem> getNoFixTimeMeetings() {
        List<ScheduledMeetingItem> meetings = new ArrayList<>();
        for (ScheduledMeetingItem item : ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems()) {
            if (item.isNoFixedTime()) {
                meetings.add(item);
            }
        }
        return meetings;
    }

    public boolean isBannerDismissed() {
        return mBannerDismissed;
    }

    public void setBannerDismissed(boolean dismissed) {
        mBannerDismissed = dismissed;
    }
}
