package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * A screen that hosts a meeting in progress, as the meeting's dialogs see it: it can ask for the
 * meeting's permissions and it closes when the user leaves the meeting.
 */
public interface ConfActivityHost {
    void requestPermission(@NonNull String permission, int requestCode, long delayMs);

    void finish();
}
