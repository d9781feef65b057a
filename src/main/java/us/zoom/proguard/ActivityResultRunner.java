package us.zoom.proguard;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Hands a result to the host activity as a picker's result would arrive there (the host forwards it to
 * its own onActivityResult). The host sets one on {@link ServiceHub#setActivityResultRunner}.
 */
public interface ActivityResultRunner {

    void runActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    /** Whether a host takes the result; the runner handed out while no host set one does not. */
    default boolean isAvailable() {
        return true;
    }
}
