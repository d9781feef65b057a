/*
 * Maps a confirm-dialog button press to ZmAicReceiveEnableFreeSummaryDialogFragment's handlers for
 * the stored fragment. There is no neutral case, so index 0 means negative and any other index,
 * including 1, means positive.
 */
package us.zoom.aicplus.conf.dialog.receive;

import us.zoom.proguard.DialogRegistry;

public final class EnableFreeSummaryCallback implements DialogRegistry.ConfirmDialog.ButtonAction {
    public final int index;
    public final ZmAicReceiveEnableFreeSummaryDialogFragment fragment;

    public EnableFreeSummaryCallback(ZmAicReceiveEnableFreeSummaryDialogFragment zmAicReceiveEnableFreeSummaryDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveEnableFreeSummaryDialogFragment;
    }

    @Override
    public final void call() {
        switch (this.index) {
            default: {
                ZmAicReceiveEnableFreeSummaryDialogFragment.onPositiveClick(this.fragment);
                return;
            }
            // Case 0 drops out of the switch to the negative call.
            case 0: 
        }
        ZmAicReceiveEnableFreeSummaryDialogFragment.onNegativeClick(this.fragment);
    }
}
