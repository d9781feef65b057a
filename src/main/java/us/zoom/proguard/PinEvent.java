package us.zoom.proguard;

/** A change of a session's pinned message, as a threads page's scroll hint hears it (updateScrollHint). */
public class PinEvent {
}
