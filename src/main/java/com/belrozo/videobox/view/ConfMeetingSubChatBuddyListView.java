/*
 * Fills a meeting chat buddy list. A refresh clears the adapter and reloads the regular entries
 * through the base class. Only when waiting room chat is enabled, it then appends a waiting room
 * header item followed by one item per participant in silent mode. The silent mode items are
 * rebuilt from the current user list on every refresh, multi-stream users are left out, and the
 * adapter is notified once at the end.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.videomeetings.AppResources;
import us.zoom.proguard.ConfStateHelper;

public class ConfMeetingSubChatBuddyListView extends ConfChatBuddyListView {
    public ConfMeetingSubChatBuddyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ConfMeetingSubChatBuddyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfMeetingSubChatBuddyListView(Context context) {
        super(context);
    }

    @NonNull
    private List<ConfChatAttendeeItem> buildSilentModeItems() {
        ArrayList<ConfChatAttendeeItem> items = new ArrayList<>();
        ZoomQAComponent qaComponent = ConfStateHelper.getQAComponent();
        // An empty list, never null, comes back when the Q&A component or the user list is
        // missing, or when nobody is in silent mode, so callers can iterate without checks.
        if (qaComponent == null) {
            return items;
        }
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        if (userList == null) {
            return items;
        }
        // The silent mode count gives a quick exit before walking every user.
        if (userList.getSilentModeUserCount() == 0) {
            return items;
        }
        int userCount = userList.getUserCount();
        for (int i = 0; i < userCount; i++) {
            CmmUser userAt = userList.getUserAt(i);
            if (userAt != null) {
                // Multi-stream entries are skipped even when they are in silent mode.
                if (!userAt.isMultiStreamUser()) {
                    long nodeId = userAt.getNodeId();
                    if (userAt.inSilentMode()) {
                        // The JID is looked up from the Q&A component by node id. The trailing -1
                        // and true match the values the placeholder item uses.
                        items.add(new ConfChatAttendeeItem(userAt.getScreenName(), qaComponent.getUserJIDByNodeID(nodeId), nodeId, userAt.getUserGUID(), -1, true));
                    }
                }
            }
        }
        return items;
    }

    @Override
    public void addPlaceholderItem() {
        if (ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled()) {
            // The header item has the fixed node id 2 and no JID or GUID, and its label comes from
            // a string resource.
            adapter.addItem(new ConfChatAttendeeItem(getContext().getString(AppResources.string.zm_mi_waiting_room_participants_289161), (String) null, 2L, (String) null, -1, true));
        }
    }

    @Override
    public void refreshBuddyList() {
        // When no adapter exists yet, nothing happens, not even a notify.
        if (this.adapter != null) {
            this.adapter.clear();
            loadBuddyItems();
            if (ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled()) {
                // The header goes in before the silent mode items so they follow it.
                // addPlaceholderItem checks the waiting room flag again on its own.
                addPlaceholderItem();
                Iterator it = buildSilentModeItems().iterator();
                while (it.hasNext()) {
                    this.adapter.addItem((ConfChatAttendeeItem) it.next());
                }
            }
            // A single notify covers the clear and all the additions.
            this.adapter.notifyDataSetChanged();
        }
    }
}
