package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.schedule.ZmScheduleFragment;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.business.model.SourceMeetingList;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingStatusListener;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.PTUIStatusListener;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The signed-in user's meeting list as the meeting pages read it: the core's upcoming (filtered) meetings as
 * ScheduledMeetingItems, the request that refreshes them, and the account's meeting-list options the core decides
 * (calendar events merged into the list, the new meeting list).
 */
public class ZMPTIMeetingMgr {
    private static final String TAG = "ZMPTIMeetingMgr";
    private static final ZMPTIMeetingMgr INSTANCE = new ZMPTIMeetingMgr();

    /** PT app events 0 (web sign-in) and 22 (call status), as the home pages read them. */
    private static final int PT_EVENT_WEB_LOGIN = 0;
    private static final int PT_EVENT_CALL_STATUS = 22;

    private final List<PTUIStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();

    private final PTUIListener mPTUIListener = new PTUIListener() {
        @Override
        public void onPTAppEvent(int eventType, long result) {
            for (PTUIStatusListener listener : mStatusListeners) {
                if (eventType == PT_EVENT_WEB_LOGIN) {
                    listener.onWebLogin(result);
                } else if (eventType == PT_EVENT_CALL_STATUS) {
                    listener.onCallStatusChanged(result);
                }
            }
        }
    };

    private final List<MeetingStatusListener> mMeetingStatusListeners = new CopyOnWriteArrayList<>();

    /** The core's meeting-list result tells the meeting status listeners that the list changed. */
    private final PTUI.IMeetingMgrListener mMeetingMgrListener = new PTUI.IMeetingMgrListener() {
        @Override
        public void onListMeetingResult(int result) {
            for (MeetingStatusListener listener : mMeetingStatusListeners) {
                listener.onMeetingListChanged(new SourceMeetingList());
            }
        }
    };

    /** The meeting list's days: the day of the label at its top, and the day to scroll to once loaded (0: none). */
    private volatile long mLabelTime;
    private volatile long mScrollToTime;

    private ZMPTIMeetingMgr() {
    }

    public void addMySelfToMeetingMgrListener() {
        PTUI.getInstance().addMeetingMgrListener(mMeetingMgrListener);
    }

    public void removeMySelfFromMeetingMgrListener() {
        PTUI.getInstance().removeMeetingMgrListener(mMeetingMgrListener);
    }

    public void addIMeetingStatusListener(@Nullable MeetingStatusListener listener) {
        if (listener != null && !mMeetingStatusListeners.contains(listener)) {
            mMeetingStatusListeners.add(listener);
        }
    }

    public void removeIMeetingStatusListener(@Nullable MeetingStatusListener listener) {
        mMeetingStatusListeners.remove(listener);
    }

    /** The manager hears PTUI's app events and hands them to its status listeners until removed. */
    public void addMySelfToPTUIListener() {
        PTUI.getInstance().addPTUIListener(mPTUIListener);
    }

    public void removeMySelfFromPTUIListener() {
        PTUI.getInstance().removePTUIListener(mPTUIListener);
    }

    /** listener hears the main app's sign-in and call status (while the manager hears PTUI) until it is removed. */
    public void addIPTUIStatusListener(@Nullable PTUIStatusListener listener) {
        if (listener != null && !mStatusListeners.contains(listener)) {
            mStatusListeners.add(listener);
        }
    }

    public void removeIPTUIStatusListener(@Nullable PTUIStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    @NonNull
    public static ZMPTIMeetingMgr getInstance() {
        return INSTANCE;
    }

    public long getLabelTime() {
        return mLabelTime;
    }

    public void setLabelTime(long labelTime) {
        mLabelTime = labelTime;
    }

    public long getScrollToTime() {
        return mScrollToTime;
    }

    public void setScrollToTime(long scrollToTime) {
        mScrollToTime = scrollToTime;
    }

    /** The day the meeting list shows: its top label's, or today before the list showed one. */
    public long getCurrentSelectedTime() {
        return mLabelTime > 0 ? mLabelTime : System.currentTimeMillis();
    }

    /** The account's calendar events and meetings come as one merged list. */
    public boolean isMobileMergeCalendarAndMeetingDataEnabled() {
        return isMobileMergeCalendarAndMeetingDataEnabledImpl();
    }

    /** The meeting list is the new one (details and deletion go through this manager). */
    public boolean isNewMeetingListEnabled() {
        return isNewMeetingListEnabledImpl();
    }

    /** Asks the core for the merged list of calendar events and meetings again; the answer comes as PTUI's onRequestMergedCalendarDataResult. */
    public boolean pullMergerMeetingPlusCalendarEvents(boolean isForceRefresh) {
        return pullMergerMeetingPlusCalendarEventsImpl(isForceRefresh);
    }

    /** Asks the core for the upcoming meetings again; the answer comes as PTUI's onListMeetingResult. */
    public boolean pullCloudMeetings(boolean isLoadPage, boolean isFromLogin, boolean isForceRefresh) {
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper().listMeetingUpcoming(isLoadPage, isFromLogin, isForceRefresh);
    }

    /**
     * Asks the core for the signed-in user's meetings without a fixed time from the calendar; the answer comes as
     * PTUI's onRequestNoFixTimeMeetingsResult.
     */
    public boolean pullNoFixTimeMeetingsFromCalendar() {
        String myId = ZmPTApp.getInstance().getUserApp().getMyUserId();
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingHelperApi()
                .getNoFixTimeMeetingsFromCalendar(java.util.UUID.randomUUID().toString(), myId == null ? "" : myId);
    }

    /** The upcoming meetings the core holds now, in its order; an entry that does not parse is left out. */
    @NonNull
    public List<ScheduledMeetingItem> getScheduledMeetingItems() {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        int count = helper.getFilteredMeetingCount();
        List<ScheduledMeetingItem> items = new ArrayList<>(Math.max(count, 0));
        for (int i = 0; i < count; i++) {
            byte[] data = helper.getFilteredMeetingItemByIndex(i);
            if (data == null || data.length == 0) {
                continue;
            }
            try {
                items.add(ScheduledMeetingItem.fromMeetingInfo(MeetingInfoProtos.MeetingInfoProto.parseFrom(data)));
            } catch (Exception e) {
                Logger2.error(TAG, e, "getScheduledMeetingItems: meeting %d does not parse", i);
            }
        }
        return items;
    }

    /**
     * Opens the schedule page in edit mode for the item over the activity in front. The page edits the whole
     * meeting: {@code editOccurrence} (one occurrence of a recurring meeting) is only logged.
     */
    public void openSchedulerForEdit(@NonNull ScheduledMeetingItem item, boolean editOccurrence) {
        Logger2.info(TAG, "openSchedulerForEdit: meeting " + item.getMeetingNo() + " occurrence=" + editOccurrence);
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmScheduleFragment.showEditMeeting(activity, item);
        }
    }

    private native boolean isMobileMergeCalendarAndMeetingDataEnabledImpl();

    private native boolean isNewMeetingListEnabledImpl();

    private native boolean pullMergerMeetingPlusCalendarEventsImpl(boolean isForceRefresh);

    /**
     * Deletes the meeting (its original number for an occurrence of a recurring one): one occurrence at its time,
     * or the whole meeting as a user delete. The core answers with PTUI's onDeleteMeetingResult.
     */
    public boolean deleteMeeting(@NonNull ScheduledMeetingItem item, boolean deleteOnOccurrence) {
        long meetingNo = item.getOriginalMeetingNo() > 0 ? item.getOriginalMeetingNo() : item.getMeetingNo();
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (deleteOnOccurrence) {
            return helper.deleteMeetingBySrc(meetingNo, "", item.getmOccurenceTime(), item.getMeetingMasterEventId());
        }
        return helper.deleteMeetingBySrc(meetingNo, "UIDelete", 0L, item.getMeetingMasterEventId());
    }

    /**
     * Deletes the item's calendar event (one occurrence at its time, or the whole series under its master event).
     * The item keeps no calendar id of its own: the core finds the calendar from the event.
     */
    public boolean deleteCalendarEvent(@NonNull ScheduledMeetingItem item, boolean deleteOnOccurrence) {
        String eventId = item.getCalendarEventId() == null ? "" : item.getCalendarEventId();
        String masterEventId = item.getMeetingMasterEventId() == null ? "" : item.getMeetingMasterEventId();
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper().deleteCalendarEvent(java.util.UUID.randomUUID().toString(),
                item.getMeetingNo(), deleteOnOccurrence ? item.getmOccurenceTime() : 0L, masterEventId,
                item.getOriginalMeetingNo(), "", eventId, deleteOnOccurrence ? masterEventId : "");
    }
}
