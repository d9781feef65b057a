/*
 * Dialog click listener that forwards the dialog and button index, together with a stored source
 * object, to a button handler of CmmChatMailSessionThreadViewModel.VoiceRecordListener.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import H5.x;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;

public final class ThreadDialogListener implements DialogListeners.OnDialogClickListener {

    public final int kind;

    public final x source;

    public ThreadDialogListener(x source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override // us.zoom.prism.dialog.DialogListeners.OnDialogClickListener
    public final void onClick(ZMPrismDialog dialog, int i) {
        int kind = this.kind;
        x source = this.source;
        // Kind 0 calls the positive-button handler and every other kind calls the negative-button
        // handler.
        switch (kind) {
            case 0:
                CmmChatMailSessionThreadViewModel.VoiceRecordListener.onPositiveButtonClick(source, dialog, i);
                return;
            default:
                CmmChatMailSessionThreadViewModel.VoiceRecordListener.onNegativeButtonClick(source, dialog, i);
                return;
        }
    }
}
