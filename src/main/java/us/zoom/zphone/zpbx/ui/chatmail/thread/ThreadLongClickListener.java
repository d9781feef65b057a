/*
 * Long-click listener shared by voicemail thread rows, thread message rows and fax history rows.
 * It returns whatever the chosen handler returns, and Android reads that value to decide whether
 * the long press was consumed.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import android.view.View;

import us.zoom.proguard.FaxHistoryItem;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean;
import us.zoom.zphone.zpbx.ui.efax.BaseFaxHistoryAdapter;

public final class ThreadLongClickListener implements View.OnLongClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Unlike the sibling listeners, this constructor takes kind first, followed by the owner and
     * then the item.
     */
    public ThreadLongClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kinds 0 and 1 expect a ThreadMessageAdapter and a CmmChatMailMessageBean. Any other kind
        // expects a BaseFaxHistoryAdapter and a FaxHistoryItem.
        switch (i) {
            case 0:
                return VoicemailThreadViewHolder.onItemLongClick((ThreadMessageAdapter) first, (CmmChatMailMessageBean) second, view);
            case 1:
                return ThreadMessageViewHolder.onItemLongClick((ThreadMessageAdapter) first, (CmmChatMailMessageBean) second, view);
            default:
                return BaseFaxHistoryAdapter.dispatchItemLongClick((BaseFaxHistoryAdapter) first, (FaxHistoryItem) second, view);
        }
    }
}
