/*
 * A single adapter-level object that serves as both a list dialog callback and an action menu
 * callback. List dialog events always go to one adapter handler, while menu events are split by
 * the type code.
 */
package com.belrozo.videobox.view.newmeetinglist;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ListDialog;
import us.zoom.proguard.PrismMenuItem;

public final class MeetingListAdapterCallback implements ListDialog.Callback, ActionMenu.ActionMenuCallback {

    public final int type;
    public final ZmMeetingListPlusRecyclerAdapter adapter;

    public MeetingListAdapterCallback(ZmMeetingListPlusRecyclerAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public void onRecyclerEvent(ActionSheetItem item) {
        ZmMeetingListPlusRecyclerAdapter.dispatchActionItemClick(adapter, item);
    }

    @Override
    public void onMeetingEvent(PrismMenuItem item) {
        // The type code only affects menu events: 1 goes to the first handler and any other value
        // to the second.
        switch (type) {
            case 1:
                ZmMeetingListPlusRecyclerAdapter.dispatchAicPage(adapter, item);
                break;
            default:
                ZmMeetingListPlusRecyclerAdapter.dispatchShowAicPage(adapter, item);
                break;
        }
    }
}
