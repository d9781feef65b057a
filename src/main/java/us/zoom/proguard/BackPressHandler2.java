package us.zoom.proguard;

/**
 * A fragment that handles the back press of the activity hosting it; the activity asks it first and
 * does its own back handling only when it returns false.
 */
public interface BackPressHandler2 {
    /** Handles the back press; true when it was consumed. */
    boolean onbackpressed();
}
