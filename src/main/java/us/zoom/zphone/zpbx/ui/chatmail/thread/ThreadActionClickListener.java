/*
 * Click listener bound to a ThreadMessageAdapter and one CmmChatMailMessageBean, so a click on a
 * thread row reaches a static handler with the message it was built for.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import android.view.View;

import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean;

public final class ThreadActionClickListener implements View.OnClickListener {

    public final int kind;

    public final ThreadMessageAdapter adapter;

    public final CmmChatMailMessageBean message;

    public ThreadActionClickListener(ThreadMessageAdapter threadMessageAdapter, CmmChatMailMessageBean cmmChatMailMessageBean, int i) {
        this.kind = i;
        this.adapter = threadMessageAdapter;
        this.message = cmmChatMailMessageBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ThreadMessageAdapter threadMessageAdapter = this.adapter;
        CmmChatMailMessageBean cmmChatMailMessageBean = this.message;
        // Kind 0 routes to VoicemailThreadViewHolder.onItemClick and any other kind to
        // ThreadMessageViewHolder.onResumeClick. Both get the same adapter and message plus the
        // clicked view.
        switch (i) {
            case 0:
                VoicemailThreadViewHolder.onItemClick(threadMessageAdapter, cmmChatMailMessageBean, view);
                return;
            default:
                ThreadMessageViewHolder.onResumeClick(threadMessageAdapter, cmmChatMailMessageBean, view);
                return;
        }
    }
}
