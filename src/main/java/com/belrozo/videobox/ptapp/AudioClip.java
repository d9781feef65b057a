/*
 * Keeps at most one MediaPlayer. Each startPlay releases the previous player, builds a new one
 * from the resource id or from the path, and stores it in player only after it has started.
 * onCompletion counts playsLeft down to replay a sound that has a set number of plays. stopPlay
 * clears the fields before releasing the player, so a late completion from a released player is
 * ignored. A non-zero resource id takes precedence over the path.
 */
package com.belrozo.videobox.ptapp;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.Logger2;

/**
 * A short sound played on one audio stream (AudioManager.STREAM_*: 0 voice call for the ring-back
 * tone, 2 ring for a ringtone preview), from a raw resource or a file path. startPlay() repeats until
 * stopPlay(); startPlay(n) plays the sound n times.
 */
public class AudioClip {
    private static final String TAG = "AudioClip";

    private final int streamType;
    private int resId;
    @Nullable
    private String path;
    /**
     * Kept within 0 to 1 by setVolume, and applied to every new player.
     */
    private float volume = 1f;
    /**
     * Non-null only between a successful startPlay and the next stopPlay.
     */
    @Nullable
    private MediaPlayer player;
    /**
     * The plays still owed, counting the current one, when a play count was given; 0 when the
     * sound loops.
     */
    private int playsLeft;

    public AudioClip(int resId, int streamType) {
        this.resId = resId;
        this.streamType = streamType;
    }

    public AudioClip(@Nullable String path, int streamType) {
        this.path = path;
        this.streamType = streamType;
    }

    /** The file the next startPlay plays. */
    public void setPath(@Nullable String path) {
        this.path = path;
        // Clearing resId matters because setSource uses a non-zero resId ahead of the path.
        this.resId = 0;
    }

    /** 0 to 1; applies to the playing sound too. */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        if (player != null) {
            player.setVolume(this.volume, this.volume);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays until stopPlay. */
    public boolean startPlay() {
        return startPlay(0);
    }

    /** Plays the sound {@code times} times (0 or less: until stopPlay). */
    public boolean startPlay(int times) {
        // Any earlier player is stopped and released first, so one clip never plays two sounds at
        // once.
        stopPlay();
        MediaPlayer mp = new MediaPlayer();
        try {
            if (!setSource(mp)) {
                mp.release();
                return false;
            }
            // The legacy stream type puts the sound on the given AudioManager stream.
            mp.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            mp.setVolume(volume, volume);
            // A count of zero or less loops inside the player itself; a positive count plays one
            // pass at a time and onCompletion restarts it, so startPlay(3) plays three times.
            mp.setLooping(times <= 0);
            playsLeft = times;
            mp.setOnCompletionListener(this::onCompletion);
            // prepare runs synchronously; if it or any step above throws, the error is logged, the
            // half-built player is released and false is returned, leaving player null.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            Logger2.error(TAG, e, "startPlay failed");
            mp.release();
            return false;
        }
        // Stored only after start succeeds, so isPlaying and onCompletion never see a player that
        // failed.
        player = mp;
        return true;
    }

    public void stopPlay() {
        MediaPlayer mp = player;
        // player is cleared before stopping, so a completion arriving afterwards fails the mp !=
        // player check.
        player = null;
        playsLeft = 0;
        if (mp == null) {
            return;
        }
        try {
            // stop is called only on a playing player; a state error is logged, and the player is
            // released either way.
            if (mp.isPlaying()) {
                mp.stop();
            }
        } catch (IllegalStateException e) {
            Logger2.error(TAG, e, "stopPlay failed");
        }
        mp.release();
    }

    private void onCompletion(@NonNull MediaPlayer mp) {
        // Ignores callbacks from a player that stopPlay or a newer startPlay has already replaced.
        if (mp != player) {
            return;
        }
        // For startPlay(2), playsLeft starts at 2: the first completion leaves 1 and replays from
        // the start, and the second leaves 0 and stops.
        playsLeft--;
        if (playsLeft > 0) {
            mp.seekTo(0);
            mp.start();
        } else {
            stopPlay();
        }
    }

    private boolean setSource(@NonNull MediaPlayer mp) throws java.io.IOException {
        // A resource needs the application context; without it, or when the resource cannot be
        // opened as a descriptor, no source is set and false is returned.
        if (resId != 0) {
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return false;
            }
            // try-with-resources closes the descriptor once setDataSource has returned.
            try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId)) {
                if (afd == null) {
                    return false;
                }
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            return true;
        }
        // A null or empty path means there is no source, so startPlay returns false.
        if (path == null || path.isEmpty()) {
            return false;
        }
        mp.setDataSource(path);
        return true;
    }
}
