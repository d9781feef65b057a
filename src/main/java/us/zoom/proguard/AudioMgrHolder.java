package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Holds the process's conference audio manager; the SDK main module initializes it at start. */
public class AudioMgrHolder {
    private static final AudioMgrHolder INSTANCE = new AudioMgrHolder();

    @NonNull
    private final AudioMgr mAudioMgr = new AudioMgr();

    @NonNull
    private final AudioPlayer mPlayer = new AudioPlayer();

    private AudioMgrHolder() {
    }

    @NonNull
    public static AudioMgrHolder getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        mAudioMgr.initialize();
    }

    @NonNull
    public AudioMgr getAudioMgr() {
        return mAudioMgr;
    }

    /** The conference's media player (the waiting room's video and sounds). */
    @NonNull
    public AudioPlayer getPlayer() {
        return mPlayer;
    }
}
