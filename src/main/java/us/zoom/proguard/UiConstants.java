package us.zoom.proguard;

/** Timings shared by the pages' input handling. */
public final class UiConstants {
    /** How long typing must pause before a search runs (and a dimmed list is cleared). */
    public static final long INPUT_DELAY_MS = 300L;

    private UiConstants() {
    }
}
