/*
 * Click listener shared by both side buttons of the default top bar. Mode 0 calls the left-button
 * handler and any other mode the right-button handler, each receiving the bar and the clicked
 * view.
 */
package us.zoom.prism.topbar;

import android.view.View;

public final class DefaultTopBarClickListener implements View.OnClickListener {

    public final int mode;
    public final ZMPrismDefaultTopBar bar;

    public DefaultTopBarClickListener(ZMPrismDefaultTopBar bar, int i) {
        this.mode = i;
        this.bar = bar;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ZMPrismDefaultTopBar.onLeftButtonClick(this.bar, it);
                return;
            default:
                ZMPrismDefaultTopBar.onRightButtonClick(this.bar, it);
                return;
        }
    }
}
