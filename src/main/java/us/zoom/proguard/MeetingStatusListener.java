package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.business.model.SourceMeetingList;

/**
 * A meeting page's view of the user's meetings (ZMPTIMeetingMgr.addIMeetingStatusListener): the meeting list
 * changed, a meeting event and a meeting status, and the reset of that state.
 */
public interface MeetingStatusListener {
    default void onMeetingListChanged(@Nullable SourceMeetingList changedMeetingIds) {
    }

    default void onMeetingEvent(long callStatus) {
    }

    default void onMeetingStatusChanged(long callStatus) {
    }

    default void onStatusReset() {
    }
}
