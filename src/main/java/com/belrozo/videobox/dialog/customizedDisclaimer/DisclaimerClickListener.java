/*
 * Routes a dialog button click to one of the static handlers on ZmAICDisclaimerWebViewDialog, so
 * one listener class can serve several buttons. The handler is picked by the index fixed at
 * construction, and the click's dialog and button arguments are passed through unchanged.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.content.DialogInterface;

public final class DisclaimerClickListener implements DialogInterface.OnClickListener {

    public final ZmAICDisclaimerWebViewDialog dialog;
    /**
     * Picks the handler in onClick: 0 to 4 map to the agree, dismiss, disagree, leave and
     * leave-conference handlers, and any other value takes the default case.
     */
    public final int index;

    public DisclaimerClickListener(ZmAICDisclaimerWebViewDialog zmAICDisclaimerWebViewDialog, int i) {
        this.index = i;
        this.dialog = zmAICDisclaimerWebViewDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int index = this.index;
        ZmAICDisclaimerWebViewDialog zmAICDisclaimerWebViewDialog = this.dialog;
        switch (index) {
            case 0:
                ZmAICDisclaimerWebViewDialog.handleAgreeClick(zmAICDisclaimerWebViewDialog, dialogInterface, i);
                return;
            case 1:
                ZmAICDisclaimerWebViewDialog.handleDismissClick(zmAICDisclaimerWebViewDialog, dialogInterface, i);
                return;
            case 2:
                ZmAICDisclaimerWebViewDialog.handleDisagreeClick(zmAICDisclaimerWebViewDialog, dialogInterface, i);
                return;
            case 3:
                ZmAICDisclaimerWebViewDialog.handleLeaveClick(zmAICDisclaimerWebViewDialog, dialogInterface, i);
                return;
            case 4:
                ZmAICDisclaimerWebViewDialog.handleLeaveConference(zmAICDisclaimerWebViewDialog, dialogInterface, i);
                return;
            default:
                // Reached for every index outside 0 to 4, e.g. 5 or -1, so an unexpected index
                // still ends in handleAgreeButtonClick.
                ZmAICDisclaimerWebViewDialog.handleAgreeButtonClick(zmAICDisclaimerWebViewDialog, dialogInterface, i);
                return;
        }
    }
}
