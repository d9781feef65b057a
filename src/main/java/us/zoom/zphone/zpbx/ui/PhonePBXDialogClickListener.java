/*
 * Sends a prism dialog button click to one of several static handlers, chosen by the index given
 * at construction. Indexes 0 to 3 go to PhonePBXSharedLineRecyclerView handlers, with target cast
 * to that view and argument cast to String. Any other index goes to the call-park handler of
 * PhonePBXLinesFragment, with argument cast to CmmCallParkParamBean. The target and argument types
 * must match the index, or the cast throws when the button is clicked.
 */
package us.zoom.zphone.zpbx.ui;

import java.io.Serializable;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;

public final class PhonePBXDialogClickListener implements DialogListeners.OnDialogClickListener {
    public final int index;
    public final Object target;
    public final Serializable argument;

    public PhonePBXDialogClickListener(int index, Serializable argument, Object target) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override // us.zoom.prism.dialog.DialogListeners.OnDialogClickListener
    public final void onClick(ZMPrismDialog dialog, int which) {
        String text;
        int index = this.index;
        Object target = this.target;
        switch (index) {
            case 0:
                text = (String) this.argument;
                PhonePBXSharedLineRecyclerView.onSharedLineDialogClick((PhonePBXSharedLineRecyclerView) target, text, dialog, which);
                break;
            case 1:
                PhonePBXSharedLineRecyclerView.onSharedCallDialogClick((PhonePBXSharedLineRecyclerView) target, (String) this.argument, dialog, which);
                break;
            case 2:
                PhonePBXSharedLineRecyclerView.onSharedLineActionDialogClick((PhonePBXSharedLineRecyclerView) target, (String) this.argument, dialog, which);
                break;
            case 3:
                text = (String) this.argument;
                PhonePBXSharedLineRecyclerView.onSharedLineConfirmDialogClick((PhonePBXSharedLineRecyclerView) target, text, dialog, which);
                break;
            // Every index outside 0 to 3 lands here, so an unexpected index is handled as a
            // call-park click.
            default:
                PhonePBXLinesFragment.onCallParkDialogClick((PhonePBXLinesFragment) target, (CmmCallParkParamBean) this.argument, dialog, which);
                break;
        }
    }
}
