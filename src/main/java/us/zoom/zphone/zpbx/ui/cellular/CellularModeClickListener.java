/*
 * Routes a click on the cellular mode setting dialog to its Wi-Fi or cellular handler and passes
 * the clicked view through.
 */
package us.zoom.zphone.zpbx.ui.cellular;

import android.view.View;

public final class CellularModeClickListener implements View.OnClickListener {

    public final int kind;

    public final CellularModeSettingDialog dialog;

    public CellularModeClickListener(CellularModeSettingDialog cellularModeSettingDialog, int i) {
        this.kind = i;
        this.dialog = cellularModeSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        CellularModeSettingDialog cellularModeSettingDialog = this.dialog;
        // Only kind 0 picks the Wi-Fi handler. Any other value, not just 1, falls to
        // onCellularModeClick.
        switch (i) {
            case 0:
                cellularModeSettingDialog.onWifiModeClick(view);
                return;
            default:
                cellularModeSettingDialog.onCellularModeClick(view);
                return;
        }
    }
}
