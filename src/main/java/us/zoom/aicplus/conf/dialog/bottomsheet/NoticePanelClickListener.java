/*
 * Lets one listener class serve both buttons of a notice bottom sheet: each instance holds the
 * sheet and a fixed index that picks the handler.
 */
package us.zoom.aicplus.conf.dialog.bottomsheet;

import android.view.View;

public final class NoticePanelClickListener implements View.OnClickListener {
    public final ZmAicPlusNoticePanelBottomSheet sheet;
    public final int index;

    public NoticePanelClickListener(ZmAicPlusNoticePanelBottomSheet zmAicPlusNoticePanelBottomSheet, int i) {
        this.index = i;
        this.sheet = zmAicPlusNoticePanelBottomSheet;
    }

    // Routes the click to the sheet handler selected by index.
    @Override
    public final void onClick(View view) {
        // Index 0 stops the features, and every other value, not only 1, opens learn more.
        switch (this.index) {
            case 0:
                ZmAicPlusNoticePanelBottomSheet.onStopFeaturesClicked(this.sheet, view);
                return;
            default:
                ZmAicPlusNoticePanelBottomSheet.onLearnMoreClicked(this.sheet, view);
                return;
        }
    }
}
