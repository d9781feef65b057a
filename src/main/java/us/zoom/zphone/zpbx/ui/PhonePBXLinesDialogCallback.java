/*
 * Carries the fragment, key, index and label of a lines dialog, and forwards a button click with
 * them to a static PhonePBXLinesFragment handler chosen by type.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.prism.dialog.DialogListeners.OnDialogClickListener;
import us.zoom.prism.dialog.ZMPrismDialog;

public final class PhonePBXLinesDialogCallback implements OnDialogClickListener {
    public final int type;
    public final PhonePBXLinesFragment fragment;
    public final String key;
    public final int index;
    public final String label;

    public PhonePBXLinesDialogCallback(PhonePBXLinesFragment fragment, String key, int index, String label, int type) {
        this.type = type;
        this.fragment = fragment;
        this.key = key;
        this.index = index;
        this.label = label;
    }

    @Override
    public final void onClick(ZMPrismDialog dialog, int which) {
        // Type 0 goes to onCallActionDialogClick and every other value goes to
        // onCallOptionDialogClick, each along with the dialog and the clicked button index.
        switch (this.type) {
            case 0:
                PhonePBXLinesFragment.onCallActionDialogClick(this.fragment, this.key, this.index, this.label, dialog, which);
                return;
            default:
                PhonePBXLinesFragment.onCallOptionDialogClick(this.fragment, this.key, this.index, this.label, dialog, which);
                return;
        }
    }
}
