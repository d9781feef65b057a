package us.zoom.proguard;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The id this device signs in with by activation code (common-area phones, MDM): the platform's
 * per-app device id. Empty without a context.
 */
public class DeviceIdProvider {
    @Nullable
    private final Context context;

    public DeviceIdProvider(@Nullable Context context) {
        this.context = context;
    }

    @NonNull
    public String getDeviceId() {
        if (context == null) {
            return "";
        }
        return StringUtils.safeString(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
