/*
 * A Runnable whose index, fixed at construction, picks one refresh step on the captured
 * ShareScreenFuncBar. Index 0 refreshes the layout, 1 the position, and any other value the state.
 */
package us.zoom.component.businessline.meeting.feature.sharescreen.view;

public final class ShareScreenFuncBarRunnable implements Runnable {
    public final int index;
    public final ShareScreenFuncBar bar;

    public ShareScreenFuncBarRunnable(ShareScreenFuncBar shareScreenFuncBar, int i) {
        this.index = i;
        this.bar = shareScreenFuncBar;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ShareScreenFuncBar.refreshLayout(this.bar);
                return;
            case 1:
                ShareScreenFuncBar.refreshPosition(this.bar);
                return;
            default:
                ShareScreenFuncBar.refreshState(this.bar);
                return;
        }
    }
}
