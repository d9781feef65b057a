package us.zoom.proguard;

/**
 * What the conference screen offers the spotlight prompt (ServiceLocator3, under this interface's name):
 * answering the host's request to be heard while the user's video is spotlighted.
 */
public interface SpotlightVideoService {
    void unmuteVideo();
}
