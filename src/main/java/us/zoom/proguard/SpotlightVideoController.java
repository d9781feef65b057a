package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

/**
 * The conference screen's answer to the spotlight prompt: a user without audio (or on audio type 2, no
 * computer audio) joins the meeting's audio; a user with audio unmutes the microphone.
 */
public class SpotlightVideoController implements SpotlightVideoService {
    private static final String TAG = "SpotlightVideoController";

    /** Source logged by ConfAudioStarter: the spotlight prompt. */
    private static final int AUDIO_START_SOURCE = 4;

    @Override
    public void unmuteVideo() {
        ZmAudioMultiInstHelper audioHelper = ZmAudioMultiInstHelper.getInstance();
        ConfAppProtos.CmmAudioStatus audioStatus = ShareUtils.getMyAudioStatus(audioHelper.getCurrentConfInstType());
        if (audioStatus == null || audioStatus.getAudiotype() == 2L) {
            ConfAudioStarter.start(AUDIO_START_SOURCE);
            return;
        }
        @Nullable AudioSessionMgr audio = audioHelper.getCurrentAudioObj();
        boolean ret = audio != null && audio.startAudio();
        Logger2.info(TAG, "unmuteVideo: " + ret);
    }
}
