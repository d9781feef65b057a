/*
 * Routes a confirm-dialog button press to a static handler on
 * ZmAicReceiveAccessQueryRequestDialogFragment, passing along the fragment given at construction.
 * The int stored with it picks the handler: 0 is negative, 1 is neutral, and anything else is
 * positive.
 */
package us.zoom.aicplus.conf.dialog.receive;

import us.zoom.proguard.DialogRegistry;

public final class AccessQueryRequestCallback implements DialogRegistry.ConfirmDialog.ButtonAction {
    public final int index;
    public final ZmAicReceiveAccessQueryRequestDialogFragment fragment;

    public AccessQueryRequestCallback(ZmAicReceiveAccessQueryRequestDialogFragment zmAicReceiveAccessQueryRequestDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveAccessQueryRequestDialogFragment;
    }

    @Override
    public final void call() {
        switch (this.index) {
            default: {
                ZmAicReceiveAccessQueryRequestDialogFragment.onPositiveClick(this.fragment);
                return;
            }
            case 1: {
                ZmAicReceiveAccessQueryRequestDialogFragment.onNeutralClick(this.fragment);
                return;
            }
            // Case 0 has no body, so it leaves the switch and reaches the negative call below.
            case 0: 
        }
        ZmAicReceiveAccessQueryRequestDialogFragment.onNegativeClick(this.fragment);
    }
}
