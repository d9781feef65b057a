/*
 * Lets MMPinHistoryFragment post its refresh or update work as a Runnable that calls back into the
 * fragment's static task methods.
 */
package us.zoom.zmsg.pinhistory;

// Dispatches to one of the fragment's posted tasks, chosen by index.
public final class PinHistoryFragmentRunnable implements Runnable {
    public final int action;
    public final MMPinHistoryFragment fragment;

    public PinHistoryFragmentRunnable(MMPinHistoryFragment mMPinHistoryFragment, int i) {
        this.action = i;
        this.fragment = mMPinHistoryFragment;
    }

    @Override
    public final void run() {
        // Index 0 runs the refresh task. Any other index runs the update task.
        switch (this.action) {
            case 0:
                MMPinHistoryFragment.runRefreshTask(this.fragment);
                return;
            default:
                MMPinHistoryFragment.runUpdateTask(this.fragment);
                return;
        }
    }
}
