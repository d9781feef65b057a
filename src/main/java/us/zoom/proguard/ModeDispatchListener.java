/*
 * Forwards each dispatched result to one static handler chosen by mode: 0 for added, 1 for
 * updated, and any other value for removed. It holds no state besides the mode.
 */
package us.zoom.proguard;

public final class ModeDispatchListener implements ResultDispatcher.Listener {

    public final int mode;

    public ModeDispatchListener(int i) {
        this.mode = i;
    }

    @Override
    public final void dispatch(ResultDispatcher.Result result) {
        switch (this.mode) {
            case 0:
                ResultHandlers.onResultAdded(result);
                return;
            case 1:
                ResultHandlers.onResultUpdated(result);
                return;
            default:
                ResultHandlers.onResultRemoved(result);
                return;
        }
    }
}
