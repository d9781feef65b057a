/*
 * Routes a click to one of two static dispatchers on ZmCheckStopAICDialogFragment, chosen by the
 * action code fixed at construction: 0 goes to cancel, and any other value goes to turn-off.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.view.View;

public final class CheckStopAicClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Only 0 is special, so 1 and every other value behave the same.
     */
    public final int action;
    public final ZmCheckStopAICDialogFragment fragment;

    public CheckStopAicClickListener(ZmCheckStopAICDialogFragment zmCheckStopAICDialogFragment, int i) {
        this.action = i;
        this.fragment = zmCheckStopAICDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ZmCheckStopAICDialogFragment zmCheckStopAICDialogFragment = this.fragment;
        switch (i) {
            case 0:
                ZmCheckStopAICDialogFragment.dispatchCancelClick(zmCheckStopAICDialogFragment, view);
                return;
            default:
                ZmCheckStopAICDialogFragment.dispatchTurnOffClick(zmCheckStopAICDialogFragment, view);
                return;
        }
    }
}
