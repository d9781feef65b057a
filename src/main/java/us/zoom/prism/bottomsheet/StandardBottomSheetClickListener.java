/*
 * Routes a view click to one of two static handlers on ZMPrismStandardBottomSheet, passing the
 * stored sheet and the clicked view.
 */
package us.zoom.prism.bottomsheet;

import android.view.View;

public final class StandardBottomSheetClickListener implements View.OnClickListener {
    public final ZMPrismStandardBottomSheet sheet;
    public final int kind;

    public StandardBottomSheetClickListener(ZMPrismStandardBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 reaches onDragHandleClick, and every other value goes to forwardCloseClick.
        if (kind == 0) {
            ZMPrismStandardBottomSheet.onDragHandleClick(sheet, v);
        } else {
            ZMPrismStandardBottomSheet.forwardCloseClick(sheet, v);
        }
    }
}
