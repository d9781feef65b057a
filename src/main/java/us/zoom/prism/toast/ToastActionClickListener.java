/*
 * Routes a click on one of a toast's buttons to a static toast handler, passing the wrapped click
 * listener, the enabled flag and the clicked view. Mode 0 selects the action-button handler and
 * every other mode selects the close-button handler.
 */
package us.zoom.prism.toast;

import android.view.View;

public final class ToastActionClickListener implements View.OnClickListener {

    public final int mode;
    public final View.OnClickListener listener;
    public final boolean enabled;
    public final ZMPrismToast toast;

    public ToastActionClickListener(View.OnClickListener onClickListener, boolean enabled, ZMPrismToast toast, int i) {
        this.mode = i;
        this.listener = onClickListener;
        this.enabled = enabled;
        this.toast = toast;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ZMPrismToast.onActionButtonClick(this.listener, this.enabled, this.toast, it);
                return;
            default:
                ZMPrismToast.onCloseButtonClick(this.listener, this.enabled, this.toast, it);
                return;
        }
    }
}
