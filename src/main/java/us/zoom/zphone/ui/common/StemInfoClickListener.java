/*
 * Forwards a click to one of two static NextStemInfoEditView handlers. It passes the edit view,
 * the step item, the view captured at construction and the clicked view. The mode given at
 * construction picks the handler.
 */
package us.zoom.zphone.ui.common;

import android.view.View;

import us.zoom.proguard.NextStepItem;

public final class StemInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final NextStemInfoEditView editView;
    public final View view;
    public final NextStepItem info;

    public StemInfoClickListener(NextStemInfoEditView nextStemInfoEditView, NextStepItem nextStepItem, View view, int mode) {
        this.mode = mode;
        this.editView = nextStemInfoEditView;
        this.info = nextStepItem;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to onRemoveStepTap; any other value, such as 1 or -1, goes to
        // onRemoveStepClick.
        switch (this.mode) {
            case 0:
                NextStemInfoEditView.onRemoveStepTap(this.editView, this.info, this.view, view);
                return;
            default:
                NextStemInfoEditView.onRemoveStepClick(this.editView, this.info, this.view, view);
                return;
        }
    }
}
