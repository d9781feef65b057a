package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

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

    public void setMeetingLoadState(int state) {
        mMeetingLoadState = state;
    }

    public void updateMergedCalendarData(@Nullable HashMap<String, HashMap<String, byte[]>> data) {
        mMergedCalendarData = data;
    }

    public boolean isBannerDismissed() {
        return mBannerDismissed;
    }

    public void setBannerDismissed(boolean dismissed) {
        mBannerDismissed = dismissed;
    }
}
