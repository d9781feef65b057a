/*
 * Treats a null context as not granted; otherwise it compares the RECORD_AUDIO check against
 * PERMISSION_GRANTED, so a denied or revoked permission reads false.
 */
package us.zoom.proguard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Checks of the runtime permissions the audio features need. */
public final class PermissionHelper {

    /**
     * Static methods only.
     */
    private PermissionHelper() {
    }

    public static boolean hasRecordAudioPermission(@Nullable Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
