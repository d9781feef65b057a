/*
 * Defers one of four draft-screen reactions until the chat input is ready. run() uses callbackId
 * to pick the target and hands it the stored MMChatInputFragment. Ids 0, 1 and 2 each go to one
 * onChatInputReady handler, and any other id goes to the schedule fragment's dispatchSend.
 */
package us.zoom.zimmsg.draft;

import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubDraftFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubScheduleFragment;
import us.zoom.zmsg.fragment.MMChatInputFragment;

public final class DraftsTaskRunnable implements Runnable {
    public final int callbackId;
    public final MMChatInputFragment fragment;

    public DraftsTaskRunnable(MMChatInputFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int callbackId = this.callbackId;
        MMChatInputFragment fragment = this.fragment;
        switch (callbackId) {
            case 0:
                MMDraftsFragment.Task.onChatInputReady(fragment);
                return;
            case 1:
                MMDraftsScheduleFragment.Task.onChatInputReady(fragment);
                return;
            case 2:
                IMDraftsSubDraftFragment.SendDraftCallback.onChatInputReady(fragment);
                return;
            // The default branch catches every id other than 0 to 2, negatives included, so an
            // unexpected id still triggers a send instead of doing nothing.
            default:
                IMDraftsSubScheduleFragment.MessageSendCallback.dispatchSend(fragment);
                return;
        }
    }
}
