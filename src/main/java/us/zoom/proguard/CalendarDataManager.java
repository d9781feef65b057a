package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * What the meeting list knows of the account's calendar on this run: whether the calendar events have come from
 * the core (CalendarEventsUI sets it on the first answer), and whether the user closed the calendar-connect banner.
 */
public final class CalendarDataManager {
    private static final CalendarDataManager INSTANCE = new CalendarDataManager();

    private volatile boolean mCalendarEventsReady;
    private volatile boolean mBannerDismissed;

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

    public boolean isBannerDismissed() {
        return mBannerDismissed;
    }

    public void setBannerDismissed(boolean dismissed) {
        mBannerDismissed = dismissed;
    }
}
