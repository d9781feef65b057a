/*
 * Runs one toast step when executed: mode 0 shows, mode 1 hides, and any other value dismisses the
 * toast held at construction, so each step needs its own instance.
 */
package us.zoom.prism.toast;

public final class ToastRunnable implements Runnable {

    public final int mode;
    public final ZMPrismBaseToast toast;

    public ToastRunnable(ZMPrismBaseToast toast, int i) {
        this.mode = i;
        this.toast = toast;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ZMPrismBaseToast.handleShow(this.toast);
                return;
            case 1:
                ZMPrismBaseToast.handleHide(this.toast);
                return;
            default:
                ZMPrismBaseToast.handleDismiss(this.toast);
                return;
        }
    }
}
