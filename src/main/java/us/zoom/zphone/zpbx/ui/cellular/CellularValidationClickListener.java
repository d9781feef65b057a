/*
 * Dismisses its bottom sheet dialog on click, whatever kind it was built with. The kind only marks
 * which sheet control the listener is attached to.
 */
package us.zoom.zphone.zpbx.ui.cellular;

import android.view.View;

import us.zoom.proguard.PrismBottomSheetDialog;

public final class CellularValidationClickListener implements View.OnClickListener {

    public final int kind;

    public final PrismBottomSheetDialog dialog;

    public CellularValidationClickListener(PrismBottomSheetDialog prismBottomSheetDialog, int i) {
        this.kind = i;
        this.dialog = prismBottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PrismBottomSheetDialog prismBottomSheetDialog = this.dialog;
        // Both branches do the same dismiss, so changing one control's behaviour means editing
        // only its own case.
        switch (i) {
            case 0:
                // The cellular mode sheet's close icon.
                prismBottomSheetDialog.dismiss();
                return;
            default:
                // The add-number sheet's Done button.
                prismBottomSheetDialog.dismiss();
                return;
        }
    }
}
