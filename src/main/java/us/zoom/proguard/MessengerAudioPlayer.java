package us.zoom.proguard;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The one player of the chat's voice messages: a new file stops the one playing. Active from play until stop (or the
 * end of the file, or a file it could not open).
 */
public class MessengerAudioPlayer {
    private static final String TAG = "MessengerAudioPlayer";
    private static final MessengerAudioPlayer instance = new MessengerAudioPlayer();

    @Nullable
    private MediaPlayer player;
    @Nullable
    private String playingPath;

    @NonNull
    public static MessengerAudioPlayer getInstance() {
        return instance;
    }

    private MessengerAudioPlayer() {
    }

    /** Plays the local audio file from its start. */
    public void play(@NonNull String path) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Logger2.error(TAG, e, "play, cannot open %s", path);
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> stop());
        player = mediaPlayer;
        playingPath = path;
        mediaPlayer.start();
    }

    public boolean isActive() {
        return player != null;
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Logger2.error(TAG, e, "stop");
            }
            player.release();
        }
        player = null;
        playingPath = null;
    }

    /** Goes to positionMs of the file, playing it first when another file (or none) plays. */
    public void seekTo(@NonNull String path, int positionMs) {
        if (player == null || !path.equals(playingPath)) {
            play(path);
        }
        if (player != null) {
            player.seekTo(positionMs);
            player.start();
        }
    }
}
