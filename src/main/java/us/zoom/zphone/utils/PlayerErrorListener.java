/*
 * Routes a MediaPlayer error to one of three AudioPlayerProxy handlers chosen by the action code.
 * The handler's boolean goes straight back to MediaPlayer, where false means the error was not
 * handled and the completion listener is then called.
 */
package us.zoom.zphone.utils;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int action;
    public final AudioPlayerProxy proxy;

    public PlayerErrorListener(AudioPlayerProxy audioPlayerProxy, int action) {
        this.action = action;
        this.proxy = audioPlayerProxy;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int action = this.action;
        AudioPlayerProxy audioPlayerProxy = this.proxy;
        // Code 0 uses the alternate media-error handler and code 1 the regular one; any other code
        // goes to the generic player-error handler. The what and extra values are passed through
        // unchanged.
        switch (action) {
            case 0:
                return AudioPlayerProxy.invokeHandleMediaErrorAlt(audioPlayerProxy, mediaPlayer, what, extra);
            case 1:
                return AudioPlayerProxy.invokeHandleMediaError(audioPlayerProxy, mediaPlayer, what, extra);
            default:
                return AudioPlayerProxy.invokeMediaPlayerError(audioPlayerProxy, mediaPlayer, what, extra);
        }
    }
}
