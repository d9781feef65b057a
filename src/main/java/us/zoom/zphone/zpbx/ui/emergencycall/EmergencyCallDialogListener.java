/*
 * Forwards dialog button clicks on the emergency call new location screen to one of three static
 * fragment handlers, passing the dialog and the clicked button index through unchanged. Mode 0
 * uses the dialog handler, 1 the alert handler, and any other value the prompt handler, so one
 * class can serve several dialogs.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import android.content.DialogInterface;

public final class EmergencyCallDialogListener implements DialogInterface.OnClickListener {
    // Selects which fragment dialog handler is used.
    public final int mode;
    public final EmergencyCallNewLocFragment fragment;

    public EmergencyCallDialogListener(EmergencyCallNewLocFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                EmergencyCallNewLocFragment.handleDialogClick(this.fragment, dialogInterface, i);
                break;
            case 1:
                EmergencyCallNewLocFragment.handleAlertClick(this.fragment, dialogInterface, i);
                break;
            default:
                EmergencyCallNewLocFragment.handlePromptClick(this.fragment, dialogInterface, i);
                break;
        }
    }
}
