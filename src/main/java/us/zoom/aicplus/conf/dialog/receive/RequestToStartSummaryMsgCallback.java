/*
 * Turns a confirm-dialog button press into a call on
 * ZmAicReceiveRequestToStartSummaryMsgDialogFragment's static handlers for the captured fragment.
 * Index 0 picks negative, 1 picks neutral, and every other value picks positive, so unknown
 * indexes behave like the positive button.
 */
package us.zoom.aicplus.conf.dialog.receive;

import us.zoom.proguard.DialogRegistry;

public final class RequestToStartSummaryMsgCallback implements DialogRegistry.ConfirmDialog.ButtonAction {
    public final int index;
    public final ZmAicReceiveRequestToStartSummaryMsgDialogFragment fragment;

    public RequestToStartSummaryMsgCallback(ZmAicReceiveRequestToStartSummaryMsgDialogFragment zmAicReceiveRequestToStartSummaryMsgDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveRequestToStartSummaryMsgDialogFragment;
    }

    @Override
    public final void call() {
        switch (this.index) {
            default: {
                ZmAicReceiveRequestToStartSummaryMsgDialogFragment.onPositiveClick(this.fragment);
                return;
            }
            case 1: {
                ZmAicReceiveRequestToStartSummaryMsgDialogFragment.onNeutralClick(this.fragment);
                return;
            }
            // Case 0 has no statements; it ends the switch and the negative handler below runs.
            case 0: 
        }
        ZmAicReceiveRequestToStartSummaryMsgDialogFragment.onNegativeClick(this.fragment);
    }
}
