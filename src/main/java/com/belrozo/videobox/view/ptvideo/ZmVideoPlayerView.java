/*
 * Wraps VideoView and forwards its prepared, completion and error events, registered once in the
 * constructor, to a PlaybackListener. The autoplay and repeat flags are read only when those
 * events fire, so they take effect whenever they are set before the clip is prepared or ends. play
 * and pause report started and paused themselves, right after asking the player.
 */
package com.belrozo.videobox.view.ptvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Plays a recorded clip from its file: it starts once ready when asked to, plays it again from the start when
 * repeating, and tells its listener when the clip is ready, starts, pauses, ends or fails.
 */
public class ZmVideoPlayerView extends VideoView {

    public interface PlaybackListener {
        void onReady();

        void onPlaybackStarted();

        void onPlaybackPaused();

        void onPlaybackCompleted();

        void onPlaybackError();
    }

    private boolean playWhenReady;
    private boolean repeatPlay;
    @Nullable
    private PlaybackListener listener;

    public ZmVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ZmVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs once the clip loaded by setVideoSource is prepared; the listener hears ready before
        // started.
        setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onReady();
            }
            if (playWhenReady) {
                play();
            }
        });
        setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onPlaybackCompleted();
            }
            if (repeatPlay) {
                // Starting again after completion plays from the beginning, so each loop reports
                // completed and then started.
                play();
            }
        });
        setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onPlaybackError();
            }
            // Returning true marks the error handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener.
            return true;
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setRepeatPlay(boolean repeatPlay) {
        this.repeatPlay = repeatPlay;
    }

    public void setPlaybackListener(@Nullable PlaybackListener listener) {
        this.listener = listener;
    }

    /** Loads the clip at path (durationMs long, as recorded). */
    public void setVideoSource(@NonNull String path, long durationMs) {
        setVideoPath(path);
    }

    public void play() {
        // onPlaybackStarted is sent right after start() is requested, not when frames appear.
        start();
        if (listener != null) {
            listener.onPlaybackStarted();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            listener.onPlaybackPaused();
        }
    }

    public void stop() {
        stopPlayback();
    }

    public void release() {
        stopPlayback();
        // The listener is dropped after stopping, so no later event reaches the page.
        listener = null;
    }
}
