/*
 * Routes a dialog button click to one of two static handlers chosen by type. Type 0 passes the
 * target as a String to PhonePBXLinesFragment, and any other value passes it as a ChatMailGroup to
 * PhonePBXVoiceMailListView.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.prism.dialog.DialogListeners.OnDialogClickListener;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup;

public final class PhonePBXDialogCallback implements OnDialogClickListener {
    public final int type;
    public final Object target;

    public PhonePBXDialogCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(ZMPrismDialog dialog, int which) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                // The target's runtime class must match the type, or this cast throws
                // ClassCastException.
                PhonePBXLinesFragment.onLineDialogClick((String) obj, dialog, which);
                return;
            default:
                PhonePBXVoiceMailListView.deleteChatMailGroup((ChatMailGroup) obj, dialog, which);
                return;
        }
    }
}
