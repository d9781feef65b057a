/*
 * Runnable that carries one queued step of the screen-share lifecycle, chosen by an action code,
 * so HybridSDKScreenShare can post start, stop and notice work to its worker or main handler.
 */
package us.zoom.hybridsdk.host.internal.share;

public final class ScreenShareTask implements Runnable {

    public final int action;

    public final HybridSDKScreenShare owner;

    public ScreenShareTask( HybridSDKScreenShare owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Codes as posted by HybridSDKScreenShare: 0 is the stop notice and 2 the start notice,
        // both on the main thread; 1 is the start on the worker thread; any other value, 3 as
        // posted, runs the stop.
        switch (action) {
            case 0: {
                HybridSDKScreenShare.invokeStopCallback(owner);
                return;
            }
            case 1: {
                HybridSDKScreenShare.invokeStartCaptureInternal(owner);
                return;
            }
            case 2: {
                HybridSDKScreenShare.invokeStartCallback(owner);
                return;
            }
            default: {
                HybridSDKScreenShare.invokeStopCaptureInternal(owner);
                return;
            }
        }
    }
}
