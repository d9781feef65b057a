/*
 * Dispatches a confirm-dialog button press to the turn-on-AI fragment. Index 0 calls
 * forwardAccept, which sends denyAll; 1 calls forwardDecline, which sends denyRecording; any other
 * index calls forwardConfirm, which accepts the request. This matches the negative, neutral and
 * positive buttons built in createDialog.
 */
package us.zoom.aicplus.conf.dialog.receive;

import us.zoom.proguard.DialogRegistry;

public final class TurnOnAiFeaturesCallback implements DialogRegistry.ConfirmDialog.ButtonAction {
    public final int index;
    public final ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment;

    public TurnOnAiFeaturesCallback(ZmAicReceiveTurnOnAiFeaturesDialogFragment zmAicReceiveTurnOnAiFeaturesDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveTurnOnAiFeaturesDialogFragment;
    }

    @Override
    public final void call() {
        switch (this.index) {
            default: {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardConfirm(this.fragment);
                return;
            }
            case 1: {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardDecline(this.fragment);
                return;
            }
            // Case 0 falls to forwardAccept below.
            case 0: 
        }
        ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardAccept(this.fragment);
    }
}
