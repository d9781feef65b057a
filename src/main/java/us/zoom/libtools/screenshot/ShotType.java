package us.zoom.libtools.screenshot;

/** How a ShotCapturer captures: one frame, or frames in a loop at the options' interval until stopped. */
public enum ShotType {
    ONCE,
    LOOP
}
