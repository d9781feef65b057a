/*
 * Runnable that applies one of two static PBXVoicemailChatCoverView actions to the stored view,
 * chosen by the constructor's index: 0 calls refreshView and every other index calls resetView.
 * The choice is fixed per instance, so each action needs its own instance.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat;

public final class VoicemailChatCoverRunnable implements Runnable {
    public final int caseIndex;
    public final PBXVoicemailChatCoverView target;

    public VoicemailChatCoverRunnable(PBXVoicemailChatCoverView pBXVoicemailChatCoverView, int n) {
        this.caseIndex = n;
        this.target = pBXVoicemailChatCoverView;
    }


    @Override
    public final void run() {
        int n = this.caseIndex;
        PBXVoicemailChatCoverView pBXVoicemailChatCoverView = this.target;
        switch (n) {
            case 0: {
                PBXVoicemailChatCoverView.refreshView(pBXVoicemailChatCoverView);
                return;
            }
        }
        PBXVoicemailChatCoverView.resetView(pBXVoicemailChatCoverView);
    }
}
