/*
 * Bridges a click on a scheduled-message row to the row's view holder, passing along the item the
 * row showed when the listener was made.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.view.View;

public final class SmsScheduleItemClickListener implements View.OnClickListener {
    public final int type;
    public final SmsScheduleMsgListAdapter.ViewHolder listener;
    public final SmsScheduleMessageItem item;

    public SmsScheduleItemClickListener(SmsScheduleMsgListAdapter.ViewHolder listener,
                                                        SmsScheduleMessageItem item, int type) {
        this.type = type;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs the normal click handler; any other value runs the long-click handler,
        // although both arrive through the plain onClick.
        switch (this.type) {
            case 0 -> SmsScheduleMsgListAdapter.ViewHolder.onClickItem(
                    this.listener, this.item, view);
            default -> SmsScheduleMsgListAdapter.ViewHolder.onLongClickItem(
                    this.listener, this.item, view);
        }
    }
}
