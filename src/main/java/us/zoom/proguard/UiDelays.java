package us.zoom.proguard;

/** Delays of the participant list's screen (milliseconds). */
public final class UiDelays {
    /** Quiet time before a search filter applies, and before the dimmed list clears. */
    public static final long DEFAULT_DELAY = 300;

    private UiDelays() {
    }
}
