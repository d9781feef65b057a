/*
 * Keeps local meeting reminders in step with a meeting-reminder push. execute only stores the push
 * data and registers this object as a meeting manager listener. The work happens later, when a
 * meeting list or meeting detail result arrives and calls onMeetingListLoadDone. That method
 * resolves the meeting number and occurrence time from the stored data, then adds, updates or
 * removes a reminder depending on the action, which is compared against localized strings. Most
 * other listener callbacks are empty, and the strategy reports that automatic re-login is needed.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.HashMap;
import java.util.Map;

import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.AutoCallUtil;
import us.zoom.proguard.CalendarDataManager;
import us.zoom.proguard.EmailOrLimitHelper;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.ComposeEnvironment;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingReminderManager;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class ZMPushReminderStrategy extends ZMPushBaseStrategy implements PTUI.IMeetingMgrListener {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushReminderStrategy";

    /**
     * Holds the data of the latest push, shared between execute and the later callback. A second
     * push before any callback replaces it, and onMeetingListLoadDone clears it.
     */
    @Nullable
    protected Map<String, String> mLastData;

    /**
     * Called by the list-calendar-events callback; it only logs.
     */
    public void onListCalendarEventsResult() {
        Logger2.info(TAG,
                ",onListCalendarEventsResult done nothing when meeting reminder receivced");
    }

    @Override
    @NonNull
    public String getServerPushTag() {
        return "meetingReminder";
    }

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        ZMFirebaseMessagingService.logger.info(TAG, "isNeedRecoveryToAutoLogin=true");
        return true;
    }

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload notification,
            @NonNull RemoteMessage message) {
        Logger2.info(TAG, "execute data");
        mLastData = notification.getData();
        // Registration happens on every push; removal happens only inside onMeetingListLoadDone.
        PTUI.getInstance().addMeetingMgrListener(this);
    }

    @Override
    public void onListCalendarEventsResult(int result) {
        onListCalendarEventsResult();
    }

    @Override
    public void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingItem, String encryptedPassword) {

    }

    @Override
    public void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingItem, String encryptedPassword) {

    }

    @Override
    public void onDeleteMeetingResult(int result) {

    }

    @Override
    public void onListMeetingResult(int result) {
        // The list result and the detail result both feed the same handler, and neither looks at
        // the result code.
        onMeetingListLoadDone();
    }

    @Override
    public void onGetMeetingDetailResult(String meetingNumber, int result) {
        onMeetingListLoadDone();
    }

    @Override
    public void onStartFailBeforeLaunch(int result) {

    }

    @Override
    public void onRequestMergedCalendarDataResult(@Nullable HashMap<String, HashMap<String, byte[]>> data) {
        // Calendar data does not use mLastData. With the business calendar enabled, the compose
        // environment is refreshed. Otherwise the merged data is stored only if merging calendar
        // and meeting data is enabled.
        if (EmailOrLimitHelper.isCalendarBusinessEnabled()) {
            ComposeEnvironment.INSTANCE.refresh();
        } else {
            if (ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
                CalendarDataManager.getInstance().updateMergedCalendarData(data);
            }
        }
    }

    @Override
    public void onRequestNoFixTimeMeetingsResult(@NonNull String requestId, int result, @Nullable byte[] buffer) {

    }

    @Override
    public void onRequestMeetingInfoFromCalendar(@NonNull String requestId, int result,
            @Nullable MeetingInfoProtos.MeetingInfoProto meetingInfo) {

    }

    @Override
    public void onPMIEvent(int type, int result, MeetingInfoProtos.MeetingInfoProto meetingItem, String pmiMeetingNumber) {

    }

    @Override
    public void notifyRequestDataFailedFromCalendar(
            @NonNull String calendarType, int resultCode,
            @NonNull String requestId) {

    }

    @Override
    public void notifyMergedCalendarDataUpdated(int dataType) {

    }

    @Override
    public void notifyInMeetingUserUpdated(@NonNull String feature) {
    }

    @Override
    public void notifyHistoryMeetingUpdated(@NonNull String newMeetingNo) {

    }

    @Override
    public void notifyMeetingLifeCycleUpdated(int item, @NonNull String meetingNo) {

    }

    public void onMeetingListLoadDone() {
        AppUtils2.trace("onMeetingListLoadDone");
        boolean b = CalendarSupport.isMeetingReminderEnabled();
        boolean isAutoCallFeatureOpen = AutoCallUtil.isAutoCallFeatureOpen();
        Logger2.info(TAG, ",onMeetingListLoadDone ZMScheduleUtil.isMeetingReminderEnabled()==%s,"
                + "isAutoCallFeatureOpen=%s", b, isAutoCallFeatureOpen);
        // A callback with no pending push stops here, including any callback after a push has
        // already been handled.
        if (mLastData == null) {
            return;
        }
        // With both features off, the data is discarded below without touching reminders, and the
        // listener stays registered.
        if (b || isAutoCallFeatureOpen) {
            String occurrenceTime = mLastData.get("occurrenceTime");
            String originMeetingNumber = mLastData.get("originMeetingNumber");
            String meetingNumber = mLastData.get("meetingNumber");
            String eventId = mLastData.get("meetingMasterEventId");
            String action = mLastData.get("action");
            Logger2.info(TAG, ",onMeetingListLoadDone occurrenceTime==" + occurrenceTime
                    + ",originMeetingNumber==" + originMeetingNumber
                    + ",meetingNumber==" + meetingNumber
                    + ",meetingMasterEventId==" + eventId
                    + ",action==" + action);

            long realNum = 0;
            long occNum = 0;
            // A non-numeric value aborts the remaining parses, leaving realNum and occNum at
            // whatever was set so far, which is 0 by default.
            try {
                // originMeetingNumber wins unless it is empty or zero. Origin "0" with
                // meetingNumber "87654321" gives 87654321; origin "12345" gives 12345.
                if (StringUtils.isEmpty(originMeetingNumber)
                        || Long.parseLong(originMeetingNumber) == 0) {
                    realNum = Long.parseLong(meetingNumber);
                } else {
                    realNum = Long.parseLong(originMeetingNumber);
                }
                // occNum stays 0 when occurrenceTime is absent.
                if (!StringUtils.isEmpty(occurrenceTime)) {
                    occNum = Long.parseLong(occurrenceTime);
                }
            } catch (Exception e) {
            }
            // Add and edit both look up the meeting by number, occurrence and master event id and
            // refresh its reminder; a failed lookup changes nothing.
            if (StringUtils.isSameString(action,
                    VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_add_756680)) ||
                    StringUtils.isSameString(action,
                            VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_edit_756680))) {
                Logger2.info(TAG, ",onMeetingListLoadDone realNum==" + realNum);
                ScheduledMeetingItem item = CalendarSupport.findMeetingItem(realNum, occNum, eventId);
                if (item != null) {
                    Logger2.info(TAG, ",onMeetingListLoadDone item.getTopic==" + item.getTopic()
                            + ",item.getMeetingNo==" + item.getMeetingNo()
                    );
                    MeetingReminderManager.getInstance().addOrUpdateReminder(item);
                }
            } else if (StringUtils.isSameString(action,
                    VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_delete_756680))) {
                Logger2.info(TAG, ",onMeetingListLoadDone delete");
                // Deletion uses only realNum and does no lookup.
                MeetingReminderManager.getInstance().removeReminder(realNum);
            }
            // The listener is detached whenever a reminder feature is on, even if the action
            // matches none of the three strings.
            PTUI.getInstance().removeMeetingMgrListener(this);
        }
        // Clearing on every path past the null check means each stored push is processed at most
        // once.
        mLastData = null;
    }
}
