package us.zoom.proguard;

/**
 * The conference screen's answer to the allow-to-talk prompt: the same step as the spotlight prompt's
 * (join the meeting's audio without it, else unmute the microphone).
 */
public class ConfAllowTalkController extends SpotlightVideoController implements ConfAllowTalkService {
    @Override
    public void unmute() {
        unmuteVideo();
    }
}
