/*
 * Sends a click on a meeting list row to one of four static handlers on the row's view holder. The
 * integer code is fixed when the listener is built, so one class can serve several buttons of the
 * same row.
 */
package com.belrozo.videobox.view.newmeetinglist;

import android.view.View;

import com.belrozo.videobox.view.ScheduledMeetingItem;

public final class MeetingItemClickListener implements View.OnClickListener {

    public final ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder viewHolder;
    public final ScheduledMeetingItem meetingItem;
    public final int type;

    public MeetingItemClickListener(ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder viewHolder, ScheduledMeetingItem meetingItem, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.meetingItem = meetingItem;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 each pick their own handler. Any other value, negatives included, falls
        // through to the more-click handler.
        switch (type) {
            case 0:
                ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder.handleClickCompanion(viewHolder, meetingItem, view);
                break;
            case 1:
                ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder.handleClickDetail(viewHolder, meetingItem, view);
                break;
            case 2:
                ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder.dispatchCompanionClick(viewHolder, meetingItem, view);
                break;
            default:
                ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder.dispatchMoreClick(viewHolder, meetingItem, view);
        }
    }
}
