package us.zoom.proguard;

/** The call-out number was saved: every open call-out setting page closes. */
public class DisableEvent {
}
