/*
 * When the player finishes, routes the event to one of three AudioPlayerProxy handlers, passing
 * the finished MediaPlayer along. The action code given at construction picks the handler.
 */
package us.zoom.zphone.utils;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    public final AudioPlayerProxy proxy;

    public PlayerCompletionListener(AudioPlayerProxy audioPlayerProxy, int action) {
        this.action = action;
        this.proxy = audioPlayerProxy;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int action = this.action;
        AudioPlayerProxy audioPlayerProxy = this.proxy;
        // Code 0 handles completion and code 1 handles a playback stop; every other value goes to
        // handleStopped.
        switch (action) {
            case 0:
                AudioPlayerProxy.invokeHandleCompletion(audioPlayerProxy, mediaPlayer);
                return;
            case 1:
                AudioPlayerProxy.invokeHandlePlaybackStopped(audioPlayerProxy, mediaPlayer);
                return;
            default:
                AudioPlayerProxy.invokeHandleStopped(audioPlayerProxy, mediaPlayer);
                return;
        }
    }
}
