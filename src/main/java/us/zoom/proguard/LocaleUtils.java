/*
 * Static helpers in two groups. The first reads the app's current locale and derives text
 * direction and a region restriction from it. The second answers location and SIM questions
 * straight from Android system services, sharing no state with the first. getLocale is the common
 * source for isRtl (when no context is given) and isRestrictedLocale. A null context or activity
 * makes the location checks answer false instead of throwing; hasSimCard alone requires a non-null
 * context.
 */
package us.zoom.proguard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Locale;

/** The user's locale and region, and the location state that emergency calling reads. */
public final class LocaleUtils {

    /** Regions where restricted emoji (e.g. region flags) are not offered. */
    private static final String[] RESTRICTED_REGIONS = {"CN"};

    /**
     * The class has only static members, and the private constructor stops it from being
     * instantiated.
     */
    private LocaleUtils() {
    }

    /** The first locale of the app's configuration, else the JVM default. */
    @NonNull
    public static Locale getLocale() {
        // The holder can still be empty early in start-up; in that case the JVM default locale is
        // used.
        Context context = AppContextHolder.getContext();
        if (context != null) {
            // Configuration.getLocales() lists the app's locales in preference order, so entry 0
            // is the one resources resolve against.
            LocaleList locales = context.getResources().getConfiguration().getLocales();
            if (!locales.isEmpty()) {
                return locales.get(0);
            }
        }
        // This is reached when there is no app context or its locale list is empty.
        return Locale.getDefault();
    }

    /**
     * With a context, the answer is the direction the configuration already resolved. Without one,
     * it is derived from getLocale, so a locale such as ar_EG gives true and en_US gives false.
     */
    public static boolean isRtl(@Nullable Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return android.text.TextUtils.getLayoutDirectionFromLocale(getLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The country code is compared case-insensitively against each listed region. For example,
     * zh_CN matches "CN" and gives true, while en_US gives false.
     */
    public static boolean isRestrictedLocale() {
        String country = getLocale().getCountry();
        for (String region : RESTRICTED_REGIONS) {
            if (region.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- location and SIM

    /** The app holds both location permissions. */
    public static boolean hasPermissions(@Nullable Activity activity) {
        // Both grants are needed, so a user who allowed only approximate location gets false.
        return activity != null
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(@Nullable Context context) {
        // A null context or a missing location service counts as location off.
        LocationManager lm = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // API 28 and later expose the single master switch. Older versions count location as on
        // when either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Location comes from GPS only (no network positioning). */
    @SuppressWarnings("deprecation")
    public static boolean isLocationOnlyMode(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // LOCATION_MODE is deprecated from API 28, hence the suppression. A missing setting
        // defaults to OFF, which gives false.
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        return mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
    }

    public static boolean hasSimCard(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts, so an absent SIM, a PIN-locked SIM or an unknown state all
        // give false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
