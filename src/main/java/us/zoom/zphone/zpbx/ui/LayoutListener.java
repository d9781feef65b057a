package us.zoom.zphone.zpbx.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import us.zoom.proguard.PbxFragmentHost;

/**
 * Runs once after the indicator menu's list has laid out again (a row grew or shrank): the open popup takes the
 * new height of its content.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RequestLayoutTask task;

    LayoutListener(RequestLayoutTask task) {
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        task.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        PbxFragmentHost popup = task.owner.getMenuPopup();
        if (popup == null || !popup.isShowing()) {
            return;
        }
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.update(-1, content.getMeasuredHeight());
    }
}
