/*
 * Button listener for the delete confirmation dialog. Mode 0 deletes only the message, and any
 * other mode deletes the message together with its files; both call back into the dialog with the
 * stored message and session id.
 */
package us.zoom.component.features.chat.UI.fragment;

import android.content.DialogInterface;

import us.zoom.proguard.ChatMessageData;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DeleteMessageConfirmDialog dialog;
    public final ChatMessageData message;

    public final String sessionId;

    public DeleteClickListener(DeleteMessageConfirmDialog dialog, ChatMessageData message, String sessionId, int i) {
        this.mode = i;
        this.dialog = dialog;
        this.message = message;
        this.sessionId = sessionId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The mode is fixed at construction, so one listener instance always performs the same
        // kind of delete.
        switch (this.mode) {
            case 0:
                DeleteMessageConfirmDialog.handleDeleteOnly(this.dialog, this.message, this.sessionId, dialogInterface, i);
                break;
            default:
                DeleteMessageConfirmDialog.handleDeleteAndFile(this.dialog, this.message, this.sessionId, dialogInterface, i);
                break;
        }
    }
}
