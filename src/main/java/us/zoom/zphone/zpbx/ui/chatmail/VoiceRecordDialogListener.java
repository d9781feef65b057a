/*
 * Dialog click listener that passes the dialog and the clicked button index to one of two result
 * handlers on PBXChatMailVoiceRecordView.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;

public final class VoiceRecordDialogListener implements DialogListeners.OnDialogClickListener {

    public final int kind;

    public final PBXChatMailVoiceRecordView recordView;

    public VoiceRecordDialogListener(PBXChatMailVoiceRecordView pBXChatMailVoiceRecordView, int i) {
        this.kind = i;
        this.recordView = pBXChatMailVoiceRecordView;
    }

    @Override // us.zoom.prism.dialog.DialogListeners.OnDialogClickListener
    public final void onClick(ZMPrismDialog dialog, int i) {
        // The local kind copies the field and picks the handler, while i is the button index from
        // the dialog, so the two ints must not be swapped. Kind 0 goes to onPrivateDialogResult
        // and any other value to onGroupPrivateDialogResult.
        int kind = this.kind;
        PBXChatMailVoiceRecordView pBXChatMailVoiceRecordView = this.recordView;
        switch (kind) {
            case 0:
                PBXChatMailVoiceRecordView.onPrivateDialogResult(pBXChatMailVoiceRecordView, dialog, i);
                return;
            default:
                PBXChatMailVoiceRecordView.onGroupPrivateDialogResult(pBXChatMailVoiceRecordView, dialog, i);
                return;
        }
    }
}
