package us.zoom.proguard;

/**
 * Asks the pages that subscribe to it to finish.
 */
public class FinishEvent {
}
