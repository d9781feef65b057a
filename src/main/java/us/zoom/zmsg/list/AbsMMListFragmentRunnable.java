/*
 * Wraps one of two fragment tasks as a Runnable, so either can be passed where a Runnable is
 * expected. Kind 0 runs the announcement task and any other value forwards to page-data
 * initialisation, both on the stored fragment.
 */
package us.zoom.zmsg.list;

public final class AbsMMListFragmentRunnable implements Runnable {
    public final int kind;
    public final AbsMMListFragment fragment;

    public AbsMMListFragmentRunnable(AbsMMListFragment absMMListFragment, int i) {
        this.kind = i;
        this.fragment = absMMListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AbsMMListFragment.runAnnouncementTask(this.fragment);
                return;
            default:
                AbsMMListFragment.forwardInitPageData(this.fragment);
                return;
        }
    }
}
