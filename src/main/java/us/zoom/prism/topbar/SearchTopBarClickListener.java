/*
 * Click listener for the search top bar. Mode 0 triggers the back-button handler and any other
 * mode triggers the clear-button handler, each given the bar and the clicked view.
 */
package us.zoom.prism.topbar;

import android.view.View;

public final class SearchTopBarClickListener implements View.OnClickListener {

    public final int mode;
    public final ZMPrismSearchTopBar bar;

    public SearchTopBarClickListener(ZMPrismSearchTopBar bar, int i) {
        this.mode = i;
        this.bar = bar;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ZMPrismSearchTopBar.onBackButtonClick(this.bar, it);
                return;
            default:
                ZMPrismSearchTopBar.onClearButtonClick(this.bar, it);
                return;
        }
    }
}
