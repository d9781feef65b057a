/*
 * Turns a confirm-dialog button press into a call on
 * ZmAicReceiveRequestToStartQueryDialogFragment's static handlers for the captured fragment. The
 * index chooses the handler: 0 is negative, 1 is neutral, and any other value is positive, so an
 * unexpected index acts as the positive button.
 */
package us.zoom.aicplus.conf.dialog.receive;

import us.zoom.proguard.DialogRegistry;

public final class RequestToStartQueryCallback implements DialogRegistry.ConfirmDialog.ButtonAction {
    public final int index;
    public final ZmAicReceiveRequestToStartQueryDialogFragment fragment;

    public RequestToStartQueryCallback(ZmAicReceiveRequestToStartQueryDialogFragment zmAicReceiveRequestToStartQueryDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveRequestToStartQueryDialogFragment;
    }

    @Override
    public final void call() {
        switch (this.index) {
            default: {
                ZmAicReceiveRequestToStartQueryDialogFragment.onPositiveClick(this.fragment);
                return;
            }
            case 1: {
                ZmAicReceiveRequestToStartQueryDialogFragment.onNeutralClick(this.fragment);
                return;
            }
            // Empty case 0 falls through to the negative call after the switch.
            case 0: 
        }
        ZmAicReceiveRequestToStartQueryDialogFragment.onNegativeClick(this.fragment);
    }
}
