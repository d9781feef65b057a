package us.zoom.proguard;

import androidx.annotation.Nullable;

/** What the meeting's audio output (speaker, earpiece, wired headset, bluetooth) tells its listeners. */
public final class AudioOutputEvents {
    private AudioOutputEvents() {
    }

    public interface AudioStateListener {
        /** The listener registers itself with the meeting's audio output (AudioMgr.addListener). */
        void onRegisterListener();

        /** A switch to {@code audioOutputType} ended; {@code ret} false with the {@code reason} when it failed. */
        void onAudioOutputChanged(int audioOutputType, boolean ret, @Nullable String reason);

        /** No output is left to pick (the meeting's audio is gone). */
        void onAudioOutputDismissed();

        /** The meeting's audio connection changed ({@code state}: 1 connected, 0 not). */
        void onAudioStateChanged(int state);
    }
}
