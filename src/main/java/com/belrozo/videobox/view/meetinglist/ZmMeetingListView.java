package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;

/** The meeting list: a list whose adapter shows the core's meetings. */
public class ZmMeetingListView extends ZMRecyclerView {

    public ZmMeetingListView(@NonNull Context context) {
        super(context);
    }

    public ZmMeetingListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the meetings the core holds now (after a pull, say). */
    public void refresh() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof MeetingListBaseAdapter) {
            ((MeetingListBaseAdapter) adapter).setItems(ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems());
        }
    }
}
