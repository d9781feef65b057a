/*
 * Click listener for the controls of PBXChatMailMessageTranscriptionView: copy, refresh, hide, try
 * again, close task, view task, up vote and down vote. The kind fixes which control an instance
 * serves, and a click passes the transcription view and the clicked view to that control's static
 * handler.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import android.view.View;

public final class TranscriptionClickListener implements View.OnClickListener {

    public final int kind;

    public final PBXChatMailMessageTranscriptionView transcriptionView;

    public TranscriptionClickListener(PBXChatMailMessageTranscriptionView pBXChatMailMessageTranscriptionView, int i) {
        this.kind = i;
        this.transcriptionView = pBXChatMailMessageTranscriptionView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PBXChatMailMessageTranscriptionView pBXChatMailMessageTranscriptionView = this.transcriptionView;
        // Kinds 0 to 6 are matched in order: copy, refresh, hide, try again, close task, view
        // task, up vote. Any other value, such as 7, calls onDownVoteClick, so a kind outside 0 to
        // 6 still triggers a handler.
        switch (i) {
            case 0:
                PBXChatMailMessageTranscriptionView.onCopyClick(pBXChatMailMessageTranscriptionView, view);
                return;
            case 1:
                PBXChatMailMessageTranscriptionView.onRefreshClick(pBXChatMailMessageTranscriptionView, view);
                return;
            case 2:
                PBXChatMailMessageTranscriptionView.onHideClick(pBXChatMailMessageTranscriptionView, view);
                return;
            case 3:
                PBXChatMailMessageTranscriptionView.onTryAgainClick(pBXChatMailMessageTranscriptionView, view);
                return;
            case 4:
                PBXChatMailMessageTranscriptionView.onCloseTaskClick(pBXChatMailMessageTranscriptionView, view);
                return;
            case 5:
                PBXChatMailMessageTranscriptionView.onViewTaskClick(pBXChatMailMessageTranscriptionView, view);
                return;
            case 6:
                PBXChatMailMessageTranscriptionView.onUpVoteClick(pBXChatMailMessageTranscriptionView, view);
                return;
            default:
                PBXChatMailMessageTranscriptionView.onDownVoteClick(pBXChatMailMessageTranscriptionView, view);
                return;
        }
    }
}
