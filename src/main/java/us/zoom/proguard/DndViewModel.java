/*
 * Reads and writes the user's presence, snooze and scheduled do-not-disturb through the messenger
 * and the notification setting manager, and mirrors them into live data for the pages. Each setter
 * writes to its source first and then calls the matching refresh methods, which re-read the source
 * and set the live data, so observers only see what the source accepted or stores. Several public
 * methods just forward to one another, and several getters return the same live data object.
 * Because setValue is used, calls must come from the main thread. When a source is missing, writes
 * are skipped and reads fall back to defaults.
 */
package us.zoom.proguard;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The user's presence and do-not-disturb for the profile pages: the status set by hand (1 away,
 * 3 available, 5 busy, 6 out of office; reset returns to the automatic one), the snooze (DND for a
 * number of minutes from now) and the daily scheduled DND (a start and an end time). The values
 * are the messenger's; the pages call the refresh methods and observe the live data.
 */
public class DndViewModel extends ViewModel {
    private static final long MINUTE_MS = 60_000L;
    /**
     * DAY_MINUTES is 1440, the minutes in a day. It is used to wrap minute differences across
     * midnight.
     */
    private static final long DAY_MINUTES = 24 * 60;

    /**
     * This holds no value until refreshPresenceStatus runs or a setPresenceStatus call succeeds.
     */
    private final MutableLiveData<Integer> presence = new MutableLiveData<>();
    /** Milliseconds of snooze left; 0 when not snoozed. */
    private final MutableLiveData<Long> remainingSnooze = new MutableLiveData<>(0L);
    /** Milliseconds left in the scheduled DND period when inside it; else 0. */
    private final MutableLiveData<Long> remainingScheduled = new MutableLiveData<>(0L);
    /**
     * This stays empty until refreshScheduledDndTimes runs, directly or through applySchedule.
     */
    private final MutableLiveData<Pair<Calendar, Calendar>> scheduledTimes = new MutableLiveData<>();
    private final MutableLiveData<Boolean> scheduledEnabled = new MutableLiveData<>(false);

    // ---------------------------------------------------------------- sources

    @Nullable
    private static ZoomMessenger messenger() {
        return ZoomMessengerHolder.getInstance().getZoomMessenger();
    }

    @Nullable
    private static NotificationSettingMgr settings() {
        return ChatInputFactory.getInstance().getNotificationSettingMgr();
    }

    /**
     * With no messenger, this check and the out-of-office check both report false.
     */
    public static boolean isBusyStatusEnabled() {
        ZoomMessenger messenger = messenger();
        return messenger != null && messenger.isEnableBusyPresenceState();
    }

    public static boolean isOutOfOfficeEnabled() {
        ZoomMessenger messenger = messenger();
        return messenger != null && messenger.isEnableOOOPresenceState();
    }

    // ---------------------------------------------------------------- presence

    @NonNull
    public LiveData<Integer> getPresenceStatus() {
        return presence;
    }

    @NonNull
    public LiveData<Integer> getPresenceLiveData() {
        return presence;
    }

    /**
     * With no messenger, the last published presence is left in place.
     */
    public void refreshPresenceStatus() {
        ZoomMessenger messenger = messenger();
        if (messenger != null) {
            presence.setValue(messenger.getMyPresence());
        }
    }

    public void refreshPresence() {
        refreshPresenceStatus();
    }

    public void setPresenceStatus(int status) {
        ZoomMessenger messenger = messenger();
        // The live data changes only when the messenger reports that setPresence succeeded. If it
        // returns false, observers keep the old status.
        if (messenger != null && messenger.setPresence(status)) {
            presence.setValue(status);
        }
    }

    public void setPresence(int status) {
        setPresenceStatus(status);
    }

    /** Back to the status the messenger works out by itself (0). */
    public void resetPresenceStatus() {
        setPresenceStatus(0);
    }

    public void resetPresence() {
        resetPresenceStatus();
    }

    // ---------------------------------------------------------------- snooze

    /** {start ms, end ms, minutes} of the snooze, or null. */
    @Nullable
    private static long[] snoozeSettings() {
        NotificationSettingMgr mgr = settings();
        long[] s = mgr == null ? null : mgr.getSnoozeSettings();
        // Arrays shorter than three count as absent, so the fixed index reads done by callers
        // cannot go out of range.
        return s != null && s.length >= 3 ? s : null;
    }

    public boolean isSnoozed() {
        long[] s = snoozeSettings();
        // The snooze is active only while its stored end time is in the future. A stored snooze
        // that has expired reads as not snoozed.
        return s != null && s[1] > System.currentTimeMillis();
    }

    /** The length of the running snooze in minutes, -1 when not snoozed. */
    public long getSnoozeMinutes() {
        long[] s = snoozeSettings();
        // This also returns -1 when the manager or its settings are missing.
        return s != null && isSnoozed() ? s[2] : -1L;
    }

    @NonNull
    public LiveData<Long> getRemainingSnoozeTime() {
        return remainingSnooze;
    }

    @NonNull
    public LiveData<Long> getSnoozeTimeLiveData() {
        return remainingSnooze;
    }

    public void refreshRemainingSnoozeTime() {
        long[] s = snoozeSettings();
        // The value is clamped at zero, so an expired snooze publishes 0 rather than a negative
        // number. For example, an end 30 minutes away publishes 1,800,000.
        remainingSnooze.setValue(s == null ? 0L : Math.max(0L, s[1] - System.currentTimeMillis()));
    }

    public void refreshSnoozeTime() {
        refreshRemainingSnoozeTime();
    }

    /** Snoozes notifications for this many minutes from now; 0 ends the snooze. */
    public void snooze(long minutes) {
        NotificationSettingMgr mgr = settings();
        if (mgr == null) {
            return;
        }
        // Zero or negative minutes clear the stored snooze instead of storing an end time in the
        // past.
        if (minutes <= 0) {
            mgr.clearSnoozeSettings();
        } else {
            long now = System.currentTimeMillis();
            // For example, 30 minutes stores start = now, end = now + 1,800,000 ms, and 30 as the
            // length that getSnoozeMinutes reads back.
            mgr.applySnoozeSettings(now, now + minutes * MINUTE_MS, minutes);
        }
        // The remaining time and the presence are both re-read, so observers of either stream
        // update after a snooze change. When there is no manager, the method returned earlier and
        // nothing is refreshed.
        refreshRemainingSnoozeTime();
        refreshPresenceStatus();
    }

    public void clearSnooze() {
        snooze(0L);
    }

    /** Ends do-not-disturb: the snooze and the schedule. */
    public void turnOffDnd() {
        // Each step writes its own setting and refreshes its own live data: first the snooze
        // values, then the schedule flag, times and remaining time.
        clearSnooze();
        disableScheduledDnd();
    }

    // ---------------------------------------------------------------- scheduled DND

    /** {enabled 0/1, start minute of the day, end minute of the day}, or null. */
    @Nullable
    private static int[] scheduleSettings() {
        NotificationSettingMgr mgr = settings();
        int[] s = mgr == null ? null : mgr.getScheduledDndSettings();
        // Apart from the element type, this follows the same length rule as snoozeSettings.
        return s != null && s.length >= 3 ? s : null;
    }

    public boolean isScheduledDndEnabled() {
        int[] s = scheduleSettings();
        return s != null && s[0] != 0;
    }

    @NonNull
    private static Calendar todayAt(int minuteOfDay) {
        Calendar c = Calendar.getInstance();
        // The date stays today and only the clock is replaced. For example, minute 1320 gives
        // 22:00:00.000 today, and minuteOfDay turns it back into 1320.
        c.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
        c.set(Calendar.MINUTE, minuteOfDay % 60);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static int minuteOfDay(@NonNull Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** Default schedule 22:00 - 08:00 when none is stored. */
    @NonNull
    public Calendar getDndStartTime() {
        int[] s = scheduleSettings();
        // The stored start is used whether or not the schedule is enabled.
        return todayAt(s != null ? s[1] : 22 * 60);
    }

    @NonNull
    public Calendar getDndEndTime() {
        int[] s = scheduleSettings();
        return todayAt(s != null ? s[2] : 8 * 60);
    }

    /** Now is inside the schedule (which may run over midnight). */
    public boolean isInScheduledDndPeriod() {
        if (!isScheduledDndEnabled()) {
            return false;
        }
        int now = minuteOfDay(Calendar.getInstance());
        int start = minuteOfDay(getDndStartTime());
        int end = minuteOfDay(getDndEndTime());
        // When start is after end, the period runs over midnight and the test becomes an OR. With
        // start 1320 and end 480, a current time of 60 (01:00) is inside because 60 < 480. With
        // start 540 and end 1020, the period is 09:00 up to but not including 17:00. When start
        // equals end, the AND can never hold, so the period is empty.
        return start <= end ? now >= start && now < end : now >= start || now < end;
    }

    private void applySchedule(boolean enabled, @NonNull Calendar start, @NonNull Calendar end) {
        NotificationSettingMgr mgr = settings();
        if (mgr != null) {
            // Only the hour and minute of each calendar are stored; their dates are dropped.
            mgr.applyScheduledDndSettings(enabled, minuteOfDay(start), minuteOfDay(end));
        }
        // These refreshes run even when there is no manager, so the live data re-reads the stored
        // values or the defaults.
        refreshScheduledDndState();
        refreshScheduledDndTimes();
        refreshRemainingScheduledDndTime();
    }

    public void enableScheduledDnd() {
        // This re-stores the current start and end, or the defaults when none are stored, with the
        // flag set, so times are written together with the flag.
        applySchedule(true, getDndStartTime(), getDndEndTime());
    }

    public void turnOnScheduledDnd() {
        enableScheduledDnd();
    }

    public void disableScheduledDnd() {
        applySchedule(false, getDndStartTime(), getDndEndTime());
    }

    public void setDndStartTime(@NonNull Calendar start) {
        // The enabled flag and the end time are kept as they are; only the start changes.
        // setDndEndTime does the same for the end.
        applySchedule(isScheduledDndEnabled(), start, getDndEndTime());
    }

    public void updateStartTime(@NonNull Calendar start) {
        setDndStartTime(start);
    }

    public void setDndEndTime(@NonNull Calendar end) {
        applySchedule(isScheduledDndEnabled(), getDndStartTime(), end);
    }

    public void updateEndTime(@NonNull Calendar end) {
        setDndEndTime(end);
    }

    @NonNull
    public LiveData<Boolean> getScheduledDndState() {
        return scheduledEnabled;
    }

    @NonNull
    public LiveData<Boolean> getScheduledDndEnabledLiveData() {
        return scheduledEnabled;
    }

    @NonNull
    public LiveData<Pair<Calendar, Calendar>> getScheduledDndTimes() {
        return scheduledTimes;
    }

    @NonNull
    public LiveData<Pair<Calendar, Calendar>> getScheduledDndTimeInterval() {
        return scheduledTimes;
    }

    @NonNull
    public LiveData<Pair<Calendar, Calendar>> getScheduledDndTimeLiveData() {
        return scheduledTimes;
    }

    @NonNull
    public LiveData<Long> getRemainingScheduledDndTime() {
        return remainingScheduled;
    }

    public void refreshScheduledDndState() {
        scheduledEnabled.setValue(isScheduledDndEnabled());
    }

    public void refreshScheduledDnd() {
        refreshScheduledDndState();
    }

    public void refreshScheduledDndTimes() {
        scheduledTimes.setValue(new Pair<>(getDndStartTime(), getDndEndTime()));
    }

    public void refreshScheduledDndTimeInterval() {
        refreshScheduledDndTimes();
    }

    public void refreshScheduledDndTime() {
        refreshScheduledDndTimes();
    }

    public void refreshRemainingScheduledDndTime() {
        // This also covers a disabled schedule, since isInScheduledDndPeriod returns false first
        // in that case.
        if (!isInScheduledDndPeriod()) {
            remainingScheduled.setValue(0L);
            return;
        }
        int now = minuteOfDay(Calendar.getInstance());
        int end = minuteOfDay(getDndEndTime());
        // Adding a day before the modulo keeps the difference positive for periods that run over
        // midnight. With now 1380 (23:00) and end 480 (08:00), (480 - 1380 + 1440) % 1440 = 540
        // minutes, or 32,400,000 ms. The seconds of now are dropped, so the result is a whole
        // number of minutes.
        long minutesLeft = (end - now + DAY_MINUTES) % DAY_MINUTES;
        remainingScheduled.setValue(minutesLeft * MINUTE_MS);
    }
}
