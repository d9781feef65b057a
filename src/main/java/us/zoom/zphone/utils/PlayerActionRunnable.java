/*
 * When run, calls one of six static AudioPlayerProxy notify methods on the captured proxy. The
 * action code fixed at construction picks which one, so a single Runnable type can carry any of
 * these player events when posted.
 */
package us.zoom.zphone.utils;

public final class PlayerActionRunnable implements Runnable {
    public final int action;
    public final AudioPlayerProxy proxy;

    public PlayerActionRunnable(AudioPlayerProxy audioPlayerProxy, int action) {
        this.action = action;
        this.proxy = audioPlayerProxy;
    }

    @Override
    public final void run() {
        int action = this.action;
        AudioPlayerProxy audioPlayerProxy = this.proxy;
        // Codes 0 to 4 map to paused, started, completed, resumed and stopped in that order. Any
        // other value, such as 5 or -1, notifies progress.
        switch (action) {
            case 0:
                AudioPlayerProxy.invokeNotifyPlayPaused(audioPlayerProxy);
                return;
            case 1:
                AudioPlayerProxy.invokeNotifyPlayStarted(audioPlayerProxy);
                return;
            case 2:
                AudioPlayerProxy.invokeNotifyPlayCompleted(audioPlayerProxy);
                return;
            case 3:
                AudioPlayerProxy.invokeNotifyPlayResumed(audioPlayerProxy);
                return;
            case 4:
                AudioPlayerProxy.invokeNotifyPlayStopped(audioPlayerProxy);
                return;
            default:
                AudioPlayerProxy.invokeNotifyProgress(audioPlayerProxy);
                return;
        }
    }
}
