/*
 * Wraps one of three static PSICallHistoryFragment calls as a Runnable on the fragment given at
 * construction: action 0 runs runDeferredAction, 1 runs runDeferredCallback, and any other value
 * runs runDeferredTask, with the choice fixed when the object is created.
 */
package us.zoom.zphone.zpsi.ui;

public final class FragmentActionRunnable implements Runnable {
    public final int action;
    public final PSICallHistoryFragment fragment;

    public FragmentActionRunnable(PSICallHistoryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PSICallHistoryFragment.runDeferredAction(this.fragment);
                return;
            case 1:
                PSICallHistoryFragment.runDeferredCallback(this.fragment);
                return;
            default:
                PSICallHistoryFragment.runDeferredTask(this.fragment);
                return;
        }
    }
}
