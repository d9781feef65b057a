/*
 * Item action listener for popup menus on four screens: chat mail thread messages, fax history,
 * call history and scheduled SMS. It stores three untyped objects whose meaning depends on kind.
 * On each action it casts them and passes them, with the clicked view and position, to that
 * screen's static menu handler.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import android.view.View;

import us.zoom.proguard.FaxHistoryItem;
import us.zoom.proguard.MessageOperationHelper;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PbxHistoryItem;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean;
import us.zoom.zphone.zpbx.ui.SipHistoryListAdapter;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment.ShortcutPictureAdapter;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgListFragment;

public final class ThreadItemActionListener implements OnItemClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public ThreadItemActionListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // us.zoom.proguard.OnItemClickListener
    public final void onItemAction(View view, int i) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Kinds 0 to 2 expect the order adapter, fragment, item. The default scheduled-message
        // branch expects fragment, item, helper instead. The constructor's argument order must
        // therefore follow the chosen kind, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                CmmChatMailSessionThreadFragment.onMessageMenuItemClick((CmmChatMailSessionThreadFragment.ChatAppMenuAdapter) first, (CmmChatMailSessionThreadFragment) second, (CmmChatMailMessageBean) third, view, i);
                return;
            case 1:
                PBXFaxHistoryFragment.onFaxMenuItemClick((SipHistoryListAdapter) first, (PBXFaxHistoryFragment) second, (FaxHistoryItem) third, view, i);
                return;
            case 2:
                PhonePBXHistoryNewFragment.onHistoryMenuItemClick((ShortcutPictureAdapter) first, (PhonePBXHistoryNewFragment) second, (PbxHistoryItem) third, view, i);
                return;
            default:
                SmsScheduleMsgListFragment.onScheduleMessageMenuItemClick((SmsScheduleMsgListFragment) first, (SmsScheduleMessageItem) second, (MessageOperationHelper) third, view, i);
                return;
        }
    }
}
