/*
 * Runnable that cancels or starts recording on a PBXChatMailVoiceRecordView when it runs, so
 * either step can be queued for later.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

public final class VoiceRecordRunnable implements Runnable {

    public final int kind;

    public final PBXChatMailVoiceRecordView recordView;

    public VoiceRecordRunnable(PBXChatMailVoiceRecordView pBXChatMailVoiceRecordView, int i) {
        this.kind = i;
        this.recordView = pBXChatMailVoiceRecordView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PBXChatMailVoiceRecordView pBXChatMailVoiceRecordView = this.recordView;
        // Kind 0 cancels the recorder. Any other value starts recording, so no kind falls through
        // to a no-op.
        switch (i) {
            case 0:
                PBXChatMailVoiceRecordView.cancelRecorderFromView(pBXChatMailVoiceRecordView);
                return;
            default:
                PBXChatMailVoiceRecordView.startRecordingDeferred(pBXChatMailVoiceRecordView);
                return;
        }
    }
}
