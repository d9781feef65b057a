package us.zoom.proguard;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * Starts the main meeting's audio: turns its audio session on, starts playing what others say and
 * records that the user's audio is on.
 */
public class ConfAudioStarter {
    private static final String TAG = "ConfAudioStarter";

    /** {@code source} says who asked (it is logged). */
    public static void start(int source) {
        int confInstType = ConfContext2.DEFAULT_CONF_INST_TYPE;
        ConfInstInfo info = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext()
                .getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM);
        AudioSessionApi api = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAudioSessionApi();
        boolean on = api.turnOnOffAudioSession(info, true);
        Logger2.info(TAG, "start from " + source + ": session on = " + on);
        if (on) {
            api.startPlayout(info);
            AudioMgrHolder.getInstance().getAudioMgr().setAudioOn(confInstType, true);
        }
    }
}
