package us.zoom.proguard;

/**
 * Closes a search bound to one chat.
 */
public class CloseEvent {
}
