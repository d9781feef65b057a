package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.AudioSessionMgr;

import us.zoom.component.businessline.meeting.ZmMeetingCtrl;
import us.zoom.component.businessline.meeting.ZmMeetingService;
import us.zoom.libtools.ZmBaseApplication;

/** Acting on the user's audio in one conference instance. */
public class ConfInstTypeHelper {
    private static final String TAG = "ConfInstTypeHelper";

    /** The foreground service type of the meeting's audio: the microphone. */
    public static final int FOREGROUND_TYPE_MICROPHONE = 5;

    /**
     * Has the meeting service run with one more foreground service type; only the microphone
     * ({@link #FOREGROUND_TYPE_MICROPHONE}) is added, by the service's microphone command.
     */
    public static void addForegroundType(int type) {
        Context context = ZmBaseApplication.getAppContext();
        if (type != FOREGROUND_TYPE_MICROPHONE || context == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ZmMeetingCtrl.KEY_COMMAND_TYPE, ZmMeetingCtrl.Companion.getCOMMAND_DEFAULT());
        try {
            context.startService(new Intent(context, ZmMeetingService.class).putExtra(ZmMeetingCtrl.KEY_ARGS_EXTRA, args));
        } catch (RuntimeException e) {
            Logger2.error(TAG, e, "addForegroundType failed");
        }
    }

    /** Mutes the user's microphone in the instance of {@code audio} and records that they did. */
    public static void muteMyAudio(@NonNull AudioSessionMgr audio) {
        boolean ret = audio.stopAudio();
        Logger2.info(TAG, "muteMyAudio " + audio.getConfinstType() + ": " + ret);
        if (ret) {
            AudioMgrHolder.getInstance().getAudioMgr().setMutedBySelf(true);
        }
    }
}
