/*
 * Click listener that collapses or expands the transcription on a ThreadMessageViewHolder. The
 * clicked view is not used.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import android.view.View;

public final class ThreadEditClickListener implements View.OnClickListener {

    public final int kind;

    public final ThreadMessageViewHolder viewHolder;

    public ThreadEditClickListener(ThreadMessageViewHolder threadMessageViewHolder, int i) {
        this.kind = i;
        this.viewHolder = threadMessageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ThreadMessageViewHolder threadMessageViewHolder = this.viewHolder;
        // Each direction needs its own instance: kind 0 collapses, and any other kind expands.
        switch (i) {
            case 0:
                threadMessageViewHolder.collapseTranscription();
                return;
            default:
                threadMessageViewHolder.expandTranscription();
                return;
        }
    }
}
