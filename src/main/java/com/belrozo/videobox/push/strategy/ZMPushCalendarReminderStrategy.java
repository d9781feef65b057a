/*
 * Handles "calendarReminder" pushes. execute stores the payload, and when the user is
 * web-signed-on and calendar or auto-call-me is supported, it registers itself as a
 * meeting-manager listener and starts a pull of either merged meeting-plus-calendar data or cloud
 * meetings. The callbacks decide when to unregister. In merged mode this happens on the merged
 * result. Without calendar support it happens on the first list callback. With calendar support it
 * happens once both ready flags are set, which a main-thread runnable checks 300 ms after each
 * callback.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;

import java.util.HashMap;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.AutoCallUtil;
import us.zoom.proguard.CalendarDataManager;
import us.zoom.proguard.ServiceLocator2;

/**
 * Extends the reminder strategy and reacts to its meeting-manager callbacks.
 */
public class ZMPushCalendarReminderStrategy extends ZMPushReminderStrategy {

    private static final String TAG20 = "ZMPushCalendarReminderStrategy";

    /**
     * Bound to the main looper, so the readiness runnable and its reposts run on the main thread.
     */
    @Nullable
    private Handler mHandler = new Handler(Looper.getMainLooper());

    boolean mIsCalendarDataReady = false;

    boolean mIsMeetingDataReady = false;

    private static final long LOAD_DONE_DELAY_MS = 300L;

    /**
     * Static, so the retry count is shared by every instance and reset only when the runnable
     * reaches its done branch.
     */
    private static int loadWaitCount = 0;

    public ZMPushCalendarReminderStrategy(){
        Logger2.log(TAG20,",ZMPushCalendarReminderStrategy");
    }

    private Runnable mNotifyMeetingLoadDoneRun = new Runnable() {
        @Override
        public void run() {
            if (!mIsCalendarDataReady || !mIsMeetingDataReady) {
                Logger2.log(TAG20, " mNotifyMeetingLoadDoneRun delay loadingCalendar==" + mIsCalendarDataReady + ",loadingZomCloud==" + mIsMeetingDataReady);
                // stop waiting after a few retries
                if (++loadWaitCount >= 4) {
                    mIsCalendarDataReady = true;
                    mIsMeetingDataReady = true;
                }
                mHandler.postDelayed(mNotifyMeetingLoadDoneRun, LOAD_DONE_DELAY_MS);
            }else {
                Logger2.log(TAG20, " mNotifyMeetingLoadDoneRun all done");
                // Unregistering here ends the calendar-supported path; the flags and count are
                // reset so a later push starts fresh.
                PTUI.getInstance().removeMeetingMgrListener(ZMPushCalendarReminderStrategy.this);
                mIsCalendarDataReady = false;
                mIsMeetingDataReady = false;
                loadWaitCount = 0;
            }
        }
    };
    /**
     * Execute the strategy to handle calendar reminder push messages.
     *
     * @param context The application context.
     * @param payload The push message payload.
     * @param message The RemoteMessage object.
     */
    @Override
    public void execute(@NonNull final Context context,@NonNull final PushPayload payload,@NonNull final RemoteMessage message) {
        Logger2.log(TAG20,"execute data");
        // The payload is kept in the inherited field even when the conditions below stop any pull.
        this.mLastData = payload.getData();
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            boolean isWebLogin = zmSignService.getLoginApp().isWebSignedOn();
            Logger2.logError(TAG20,"excute isWebLogin==" + isWebLogin);
            if (isWebLogin && (CalendarSupport.isCalendarSupported() || AutoCallUtil.isAutoCallMeEnabled())) {
                // The listener is added before the pull starts so the result callbacks can reach
                // it.
                PTUI.getInstance().addMeetingMgrListener(this);
                if (ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
                    ZMPTIMeetingMgr.getInstance().pullMergerMeetingPlusCalendarEvents(true);
                }else {
                    ZMPTIMeetingMgr.getInstance().pullCloudMeetings(false, false, true);
                }
                // The ready flags are cleared for this round of callbacks.
                mIsCalendarDataReady = false;
                mIsMeetingDataReady = false;
            }
        }
    }

    /**
     * Returns the server push tag for calendar reminder pushes.
     *
     * @return The server push tag.
     */
    @Override
    @NonNull
    public String getServerPushTag() {
        Logger2.log(TAG20,",getServerPushTagcalendarReminder");
        return "calendarReminder";
    }

    /**
     * The answer to the merged pull of execute: once the base class has handled it, the listener
     * is no longer needed.
     */
    @Override
    public void onRequestMergedCalendarDataResult(@Nullable HashMap<String, HashMap<String, byte[]>> data) {
        super.onRequestMergedCalendarDataResult(data);
        if (ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
            PTUI.getInstance().removeMeetingMgrListener(this);
        }
    }

    /**
     * Callback method for when the result of listing calendar events is obtained.
     */
    @Override
    public void onListCalendarEventsResult() {
        Logger2.log(TAG20,",onListCalendarEventsResult ");
        if (!CalendarSupport.isCalendarSupported() || ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
            // Merged mode unregisters on its merged result instead.
            if (!ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
                PTUI.getInstance().removeMeetingMgrListener(this);
            }
            return;
        }
        // Repeat callbacks are ignored until the runnable's done branch clears the flag.
        if (mIsCalendarDataReady) {
            Logger2.log(TAG20,",onListCalendarEventsResult ready");
            return;
        }
        CalendarDataManager.getInstance().setCalendarLoadState(0);
        mIsCalendarDataReady = true;
        if (mHandler != null) {
            // Removing the pending run first restarts the 300 ms wait, so only one check is queued
            // after the latest callback.
            mHandler.removeCallbacks(mNotifyMeetingLoadDoneRun);
            mHandler.postDelayed(mNotifyMeetingLoadDoneRun, LOAD_DONE_DELAY_MS);
        }
    }

    /**
     * Callback method for when the result of loading meeting list is obtained.
     */
    @Override
    public void onMeetingListLoadDone() {
        Logger2.log(TAG20,",onMeetingListLoadDone");
        if (!CalendarSupport.isCalendarSupported() || ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
            // Merged mode unregisters on its merged result instead.
            if (!ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
                PTUI.getInstance().removeMeetingMgrListener(this);
            }
            return;
        }
        // Repeat callbacks are ignored until the done branch resets this flag.
        if (mIsMeetingDataReady) {
            Logger2.log(TAG20,",onMeetingListLoadDone is Ready");
            return;
        }
        CalendarDataManager.getInstance().setMeetingLoadState(0);
        mIsMeetingDataReady = true;
        if (mHandler != null) {
            // This restarts the same shared 300 ms check, so whichever of the two callbacks
            // arrives last sets the timing.
            mHandler.removeCallbacks(mNotifyMeetingLoadDoneRun);
            mHandler.postDelayed(mNotifyMeetingLoadDoneRun, LOAD_DONE_DELAY_MS);
        }
    }
}
