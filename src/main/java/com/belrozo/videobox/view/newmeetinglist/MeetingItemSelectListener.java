/*
 * Forwards a menu item chosen in an action menu to the row's view holder, along with the menu it
 * came from. Code 0 goes to one static handler and every other code goes to a second one.
 */
package com.belrozo.videobox.view.newmeetinglist;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;

public final class MeetingItemSelectListener implements ActionMenu.ActionMenuCallback {

    public final ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder viewHolder;
    public final ActionMenu listener;
    public final int type;

    public MeetingItemSelectListener(ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder viewHolder, ActionMenu listener, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public final void onMeetingEvent(PrismMenuItem item) {
        // Only 0 is matched, so codes 1, 2 or any other value all take the second handler.
        switch (type) {
            case 0:
                ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder.dispatchMenuAction(viewHolder, listener, item);
                break;
            default:
                ZmMeetingListPlusRecyclerAdapter.MeetingItemViewHolder.dispatchMenuItemStatic(viewHolder, listener, item);
                break;
        }

    }

}
