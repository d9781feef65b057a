/*
 * Relays each frame of a ValueAnimator to the toast. Mode 0 feeds the show-animation handler and
 * any other mode the hide-animation handler, so the mode has to match the animator the listener is
 * attached to.
 */
package us.zoom.prism.toast;

import android.animation.ValueAnimator;

public final class ToastAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final ZMPrismBaseToast toast;

    public ToastAnimationListener(ZMPrismBaseToast toast, int i) {
        this.mode = i;
        this.toast = toast;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                ZMPrismBaseToast.onShowAnimationUpdate(this.toast, valueAnimator);
                return;
            default:
                ZMPrismBaseToast.onHideAnimationUpdate(this.toast, valueAnimator);
                return;
        }
    }
}
