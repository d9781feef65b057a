/*
 * Maps a confirm-dialog button press to one of three static handlers on
 * ZmAicReceiveEnableSummaryDialogFragment, applied to the fragment captured at construction. Index
 * 0 selects negative, 1 selects neutral, and anything else selects positive.
 */
package us.zoom.aicplus.conf.dialog.receive;

import us.zoom.proguard.DialogRegistry;

public final class EnableSummaryCallback implements DialogRegistry.ConfirmDialog.ButtonAction {
    public final int index;
    public final ZmAicReceiveEnableSummaryDialogFragment fragment;

    public EnableSummaryCallback(ZmAicReceiveEnableSummaryDialogFragment zmAicReceiveEnableSummaryDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveEnableSummaryDialogFragment;
    }

    @Override
    public final void call() {
        switch (this.index) {
            default: {
                ZmAicReceiveEnableSummaryDialogFragment.onPositiveClick(this.fragment);
                return;
            }
            case 1: {
                ZmAicReceiveEnableSummaryDialogFragment.onNeutralClick(this.fragment);
                return;
            }
            // Case 0 has no body, so control leaves the switch and runs the negative handler
            // below.
            case 0: 
        }
        ZmAicReceiveEnableSummaryDialogFragment.onNegativeClick(this.fragment);
    }
}
