/*
 * One listener class covers all buttons of the customized disclaimer dialog. Each instance stores
 * the fragment and a fixed index, and passes the dialog and the clicked button through to a static
 * handler on the fragment.
 */
package us.zoom.aicplus.conf.dialog.ohter;

import android.content.DialogInterface;

public final class DisclaimerClickListener implements DialogInterface.OnClickListener {
    public final ZmAicPlusCustomizedDisclaimerDialogFragment fragment;
    public final int index;

    public DisclaimerClickListener(ZmAicPlusCustomizedDisclaimerDialogFragment zmAicPlusCustomizedDisclaimerDialogFragment, int i) {
        this.index = i;
        this.fragment = zmAicPlusCustomizedDisclaimerDialogFragment;
    }

    // Routes the click to the fragment handler selected by index.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Indices 0 to 4 map in turn to stop, log, leave, confirm and ask host. Any other value,
        // including a negative one, closes the dialog, so a new case must take an unused number
        // below the default.
        switch (this.index) {
            case 0:
                ZmAicPlusCustomizedDisclaimerDialogFragment.onStopClick(this.fragment, dialogInterface, i);
                return;
            case 1:
                ZmAicPlusCustomizedDisclaimerDialogFragment.onLogClick(this.fragment, dialogInterface, i);
                return;
            case 2:
                ZmAicPlusCustomizedDisclaimerDialogFragment.onLeaveClick(this.fragment, dialogInterface, i);
                return;
            case 3:
                ZmAicPlusCustomizedDisclaimerDialogFragment.onConfirmClick(this.fragment, dialogInterface, i);
                return;
            case 4:
                ZmAicPlusCustomizedDisclaimerDialogFragment.onAskHostClick(this.fragment, dialogInterface, i);
                return;
            default:
                ZmAicPlusCustomizedDisclaimerDialogFragment.onCloseDialogClick(this.fragment, dialogInterface, i);
                return;
        }
    }
}
