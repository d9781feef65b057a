package com.belrozo.videobox.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

/**
 * Small helpers of the meeting app's pages.
 */
public final class ZmUtils {
    private static final String TAG = "ZmUtils";

    private ZmUtils() {
    }

    /** Writes a step of the app's flow to the log. */
    public static void traceLog(@Nullable String message) {
        Logger2.info(TAG, StringUtils.safeString(message));
    }

    /** The name of a country or region code ("DE") in the user's language; a code the platform does not know stays as is. */
    public static String formatRegion(@Nullable String regionCode) {
        if (StringUtils.isEmpty(regionCode)) {
            return "";
        }
        String name = new Locale("", regionCode).getDisplayCountry();
        return StringUtils.isEmpty(name) ? regionCode : name;
    }

    /**
     * The app can run on Android Auto: it declares a car app service (androidx.car.app.CarAppService) that the
     * car's head unit binds.
     */
    public static boolean isAndroidAutoSupported() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        Intent carApp = new Intent("androidx.car.app.CarAppService").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(carApp, 0);
        return services != null && !services.isEmpty();
    }
}
