/*
 * Routes a confirm-dialog button press to ZmAicReceiveEnableDialogFragment's static handlers for
 * the stored fragment. Index 0 selects negative, 1 selects neutral, and every other value selects
 * positive.
 */
package us.zoom.aicplus.conf.dialog.receive;

import us.zoom.proguard.DialogRegistry;

public final class EnableDialogCallback implements DialogRegistry.ConfirmDialog.ButtonAction {
    public final int index;
    public final ZmAicReceiveEnableDialogFragment fragment;

    public EnableDialogCallback(ZmAicReceiveEnableDialogFragment zmAicReceiveEnableDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveEnableDialogFragment;
    }

    @Override
    public final void call() {
        switch (this.index) {
            default: {
                ZmAicReceiveEnableDialogFragment.onPositiveClick(this.fragment);
                return;
            }
            case 1: {
                ZmAicReceiveEnableDialogFragment.onNeutralClick(this.fragment);
                return;
            }
            // Empty case 0 exits the switch into the negative call that follows.
            case 0: 
        }
        ZmAicReceiveEnableDialogFragment.onNegativeClick(this.fragment);
    }
}
