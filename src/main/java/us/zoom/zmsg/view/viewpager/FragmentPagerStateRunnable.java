/*
 * Wraps one of three adapter operations so it can be posted and run later; the opcode chooses
 * which static adapter method receives the stored adapter.
 */
package us.zoom.zmsg.view.viewpager;

public final class FragmentPagerStateRunnable implements Runnable {
    public final int opcode;
    public final FragmentPagerStateAdapter adapter;

    public FragmentPagerStateRunnable(FragmentPagerStateAdapter fragmentPagerStateAdapter, int opcode) {
        this.opcode = opcode;
        this.adapter = fragmentPagerStateAdapter;
    }

    @Override
    public final void run() {
        FragmentPagerStateAdapter fragmentPagerStateAdapter;
        // Opcode 0 notifies pending changes and 1 restores pending state; any other value, not
        // just 2, commits pending transactions.
        switch (this.opcode) {
            case 0: {
                fragmentPagerStateAdapter = this.adapter;
                FragmentPagerStateAdapter.notifyPendingChanges(fragmentPagerStateAdapter);
                return;
            }
            case 1: {
                fragmentPagerStateAdapter = this.adapter;
                FragmentPagerStateAdapter.restorePendingState(fragmentPagerStateAdapter);
                return;
            }
            default: {
                fragmentPagerStateAdapter = this.adapter;
                FragmentPagerStateAdapter.commitPendingTransactions(fragmentPagerStateAdapter);
                return;
            }
        }
    }
}
