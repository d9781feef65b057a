package us.zoom.zphone.zpbx.syscall;

/**
 * Mode 0 runs the timeout finish. Any other mode finishes through the call-state listener, so an
 * unknown mode still finishes the fragment.
 */
public final class SystemIncomeRunnable implements Runnable {
    public final int mode;
    public final SystemIncomeFragment fragment;

    public SystemIncomeRunnable(SystemIncomeFragment systemIncomeFragment, int i) {
        this.mode = i;
        this.fragment = systemIncomeFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SystemIncomeFragment systemIncomeFragment = this.fragment;
        // Mode 0 is the accept timeout, any other the post after the call became active; both finish.
        switch (i) {
            case 0:
                systemIncomeFragment.dismissWaitingAndFinish();
                return;
            default:
                systemIncomeFragment.dismissWaitingAndFinish();
                return;
        }
    }
}
