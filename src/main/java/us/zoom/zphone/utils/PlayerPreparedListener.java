/*
 * Once the player is prepared, passes the PlayConfig captured at construction and the prepared
 * MediaPlayer to one of three AudioPlayerProxy handlers. The action code picks which handler runs.
 */
package us.zoom.zphone.utils;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int action;
    /**
     * Fixed at construction and handed unchanged to whichever handler runs.
     */
    public final AudioPlayerProxy.PlayConfig state;
    public final AudioPlayerProxy proxy;

    public PlayerPreparedListener(AudioPlayerProxy audioPlayerProxy, AudioPlayerProxy.PlayConfig playConfig, int action) {
        this.action = action;
        this.proxy = audioPlayerProxy;
        this.state = playConfig;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int action = this.action;
        AudioPlayerProxy audioPlayerProxy = this.proxy;
        AudioPlayerProxy.PlayConfig state = this.state;
        // Code 0 calls invokePreparedAlt and code 1 calls invokePrepared; any other value, such as
        // 2, calls invokeHandlePrepared.
        switch (action) {
            case 0:
                AudioPlayerProxy.invokePreparedAlt(audioPlayerProxy, state, mediaPlayer);
                return;
            case 1:
                AudioPlayerProxy.invokePrepared(audioPlayerProxy, state, mediaPlayer);
                return;
            default:
                AudioPlayerProxy.invokeHandlePrepared(audioPlayerProxy, state, mediaPlayer);
                return;
        }
    }
}
