package us.zoom.proguard;

/**
 * What the conference screen offers the allow-to-talk prompt (ServiceLocator3, under this interface's
 * name): taking up the host's permission for a webinar attendee to talk.
 */
public interface ConfAllowTalkService {
    void unmute();
}
