package us.zoom.proguard;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/** Opens the system settings pages the app sends the user to, and links in the browser. */
public final class AppSettingsOpener {
    private static final String TAG = "AppSettingsOpener";

    private AppSettingsOpener() {
    }

    // ------------------------------------------------------------------ links

    public static boolean openUrl(@Nullable Context context, @Nullable String url) {
        return UrlOpener.openUrl(context, url, url);
    }

    /** As openUrl; newTask starts the browser in its own task (for a context that is no activity). */
    public static boolean openUrl(@Nullable Context context, @Nullable String url, boolean newTask) {
        if (context == null || StringUtils.isEmpty(url)) {
            return false;
        }
        if (!newTask) {
            return openUrl(context, url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    // ------------------------------------------------------------------ settings pages

    /** The system page of the app packageName (permissions, notifications ...). */
    public static boolean openAppSettings(@Nullable Context context, @Nullable String packageName) {
        if (context == null || StringUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return start(context, intent);
    }

    public static boolean openAppSettings(@Nullable Context context) {
        return context != null && openAppSettings(context, context.getPackageName());
    }

    public static boolean openLocationSettings(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return start(context, intent);
    }

    /** The system list of battery optimisation exemptions (opened from the app context). */
    public static boolean openBatteryOptimizationSettings() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    // ------------------------------------------------------------------ intents

    /** A gallery app on the device lets the user pick a picture to share. */
    public static boolean isShareImageEnabled(@Nullable Context context) {
        return canStartActivity(context, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    /** A file app on the device lets the user pick an image file to share. */
    public static boolean isShareImageFromFileEnabled(@Nullable Context context) {
        return canStartActivity(context, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE));
    }

    public static boolean canStartActivity(@Nullable Context context, @Nullable Intent intent) {
        return !queryIntentActivities(context, intent).isEmpty();
    }

    @NonNull
    public static List<ResolveInfo> queryIntentActivities(@Nullable Context context, @Nullable Intent intent) {
        if (context == null || intent == null) {
            return Collections.emptyList();
        }
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list == null ? Collections.<ResolveInfo>emptyList() : list;
    }

    @NonNull
    public static PendingIntent getActivity(@NonNull Context context, int requestCode, @NonNull Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    private static boolean start(@NonNull Context context, @NonNull Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error(TAG, e, "start failed: " + intent.getAction());
            return false;
        }
    }

    /** The audio files a greeting can be picked from (mp3, wav). */
    @NonNull
    public static String[] getAudioTypes() {
        return new String[]{"audio/mpeg", "audio/wav", "audio/x-wav"};
    }
}
