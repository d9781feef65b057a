/*
 * Defers one of two ZmOnlineFileViewerLogic operations until run is called: action 0 calls
 * runNavigateAndRefresh on target, and any other value calls runExitViewerCallback. Both fields
 * are fixed at construction, so an instance always performs the same call.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

public final class OnlineFileViewerRunnable implements Runnable {
    public final int action;
    public final ZmOnlineFileViewerLogic target;

    public OnlineFileViewerRunnable(ZmOnlineFileViewerLogic zmOnlineFileViewerLogic, int i) {
        this.action = i;
        this.target = zmOnlineFileViewerLogic;
    }

    @Override
    public final void run() {
        int i = this.action;
        ZmOnlineFileViewerLogic zmOnlineFileViewerLogic = this.target;
        switch (i) {
            case 0:
                ZmOnlineFileViewerLogic.runNavigateAndRefresh(zmOnlineFileViewerLogic);
                break;
            default:
                ZmOnlineFileViewerLogic.runExitViewerCallback(zmOnlineFileViewerLogic);
                break;
        }
    }
}
