/*
 * Runs one of two calls on its target, chosen by kind: 0 hides the PhotoCaptureCallback's progress
 * bar, and any other value calls ZRCFragment.triggerAutoDismiss, so the target must have the
 * matching type.
 */
package us.zoom.zspaces.view;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PhotoCaptureCallback.forwardHideProgress((PhotoCaptureCallback) target);
                return;
            default:
                ZRCFragment.triggerAutoDismiss((ZRCFragment) target);
                return;
        }
    }
}
