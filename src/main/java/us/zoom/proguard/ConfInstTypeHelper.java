package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.AudioSessionMgr;

/** Acting on the user's audio in one conference instance. */
public class ConfInstTypeHelper {
    private static final String TAG = "ConfInstTypeHelper";

    /** Mutes the user's microphone in the instance of {@code audio} and records that they did. */
    public static void muteMyAudio(@NonNull AudioSessionMgr audio) {
        boolean ret = audio.stopAudio();
        Logger2.info(TAG, "muteMyAudio " + audio.getConfinstType() + ": " + ret);
        if (ret) {
            AudioMgrHolder.getInstance().getAudioMgr().setMutedBySelf(true);
        }
    }
}
