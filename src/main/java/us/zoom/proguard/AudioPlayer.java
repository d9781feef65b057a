package us.zoom.proguard;

/** The conference's media player in the native core (the waiting room's video and sounds play through it). */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    /** Has the core set up its player (the waiting room page asks before it plays). */
    public void initializePlayer() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        Logger2.info(TAG, "initializePlayer");
        initializePlayerImpl();
    }

    private native void initializePlayerImpl();
}
