package us.zoom.proguard;

/**
 * Asks the search screen to take the focus off its search box.
 */
public class ClearFocusEvent {
}
