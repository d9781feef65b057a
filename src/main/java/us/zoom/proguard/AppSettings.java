package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The account's setting values in the native core, each under its numeric key. */
public class AppSettings {
    /** The text value of the setting; null when the core has none. */
    @Nullable
    public native String getStringValue(int key);

    /** Whether the account's Facebook IM is on (its contacts can be invited to a meeting). */
    public native boolean isFacebookImEnabled();

    /** Whether the account's Google IM is on (its contacts can be invited to a meeting). */
    public native boolean isGoogleImEnabled();
}
