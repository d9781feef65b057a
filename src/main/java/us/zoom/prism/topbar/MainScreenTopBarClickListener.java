/*
 * Click listener for the main-screen top bar's side buttons. Mode 0 routes to the left-button
 * handler and every other mode to the right-button handler, each given the bar and the clicked
 * view.
 */
package us.zoom.prism.topbar;

import android.view.View;

public final class MainScreenTopBarClickListener implements View.OnClickListener {

    public final int mode;
    public final ZMPrismMainScreenTopBar bar;

    public MainScreenTopBarClickListener(ZMPrismMainScreenTopBar bar, int i) {
        this.mode = i;
        this.bar = bar;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ZMPrismMainScreenTopBar.onLeftButtonClick(this.bar, it);
                return;
            default:
                ZMPrismMainScreenTopBar.onRightButtonClick(this.bar, it);
                return;
        }
    }
}
