/*
 * Answers questions about the running app through the context that context() returns, the package
 * manager, the activity manager and the application info. The version, package, WebView and pid
 * getters fall back to an empty string or 0 when that context or the looked-up info is missing,
 * and the switches fall back to false. Version facts of the app and of the system WebView both
 * come from a PackageInfo, with version codes turned into text through PackageInfoCompat's long
 * version code. The rest check the thread, a native library file, a permission and
 * picture-in-picture, or pass tracing text to Logger2 under one tag.
 */
package us.zoom.proguard;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.util.List;

import com.belrozo.cmmlib.AppUtil;

/** Facts about the app itself: versions, processes, threads, and small app-wide switches. */
public final class AppUtils2 {

    /**
     * Tag for the Logger2 calls in showPipWindow and the tracing methods.
     */
    private static final String TAG = "AppUtils2";
    /**
     * Base library name; System.mapLibraryName turns it into the platform file name, on Android
     * "libzSipKit.so", which isSipModuleAvailable looks for.
     */
    private static final String SIP_LIBRARY = "zSipKit";

    /**
     * Only static members; no instances.
     */
    private AppUtils2() {
    }

    @Nullable
    private static Context context() {
        // May be null; every caller here checks for null before using it and then returns its
        // fallback value.
        return AppContextHolder.getContext();
    }

    @Nullable
    private static PackageInfo packageInfo() {
        Context context = context();
        if (context == null) {
            return null;
        }
        // Flags 0 asks for no extra sections; a NameNotFoundException for the app's own package
        // ends the same way as a missing context, in null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- versions

    @NonNull
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // versionName can be null in a PackageInfo, so both a missing info and a missing name give
        // "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The version code, as text. */
    @NonNull
    public static String getBuildNumber() {
        PackageInfo info = packageInfo();
        // The long code joins the major part with the version code on newer platforms, so a plain
        // version code of 12345 comes back as "12345".
        return info == null ? "" : String.valueOf(PackageInfoCompat.getLongVersionCode(info));
    }

    @NonNull
    public static String getPackageName(@Nullable Context context) {
        // An explicit context wins over the holder's; "" only when both are missing.
        Context ctx = context != null ? context : context();
        return ctx == null ? "" : ctx.getPackageName();
    }

    @Nullable
    private static PackageInfo webViewPackage() {
        // getCurrentWebViewPackage exists from API 26 (O); below that every WebView getter here
        // returns "".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WebView.getCurrentWebViewPackage() : null;
    }

    @NonNull
    public static String getWebViewPackageName() {
        PackageInfo info = webViewPackage();
        return info == null ? "" : info.packageName;
    }

    @NonNull
    public static String getWebViewVersionName() {
        PackageInfo info = webViewPackage();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @NonNull
    public static String getWebViewVersion() {
        PackageInfo info = webViewPackage();
        return info == null ? "" : String.valueOf(PackageInfoCompat.getLongVersionCode(info));
    }

    // ---------------------------------------------------------------- processes and threads

    /** The pid of the running process named processName of this app, or 0. */
    public static int getProcessPid(@Nullable Context context, @Nullable String processName) {
        Context ctx = context != null ? context : context();
        ActivityManager am = ctx == null ? null : (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing activity manager and a null name both give 0, the same value as "not running".
        if (am == null || processName == null) {
            return 0;
        }
        // getRunningAppProcesses can return null; the loop returns the pid of the first entry
        // whose process name matches exactly.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (processName.equals(info.processName)) {
                    return info.pid;
                }
            }
        }
        return 0;
    }

    public static boolean isMainThread() {
        // On a thread without a looper myLooper() is null, which never equals the main looper, so
        // the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Reports a call made off the main thread. */
    public static void checkMainThread(@NonNull String where) {
        // The exception is built and handed to ErrorReporter, not thrown here, so the caller goes
        // on running off the main thread.
        if (!isMainThread()) {
            ErrorReporter.report(new IllegalStateException(where + " must run on the main thread"));
        }
    }

    @NonNull
    public static String getCachePath() {
        return AppUtil.getCachePath();
    }

    // ---------------------------------------------------------------- switches

    /** Logging of debug builds is kept: the app is debuggable. */
    public static boolean isLogEnabled() {
        Context context = context();
        // Tests the FLAG_DEBUGGABLE bit of the application flags; false without a context.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The phone module ships as a native library; it is available when that library is installed. */
    public static boolean isSipModuleAvailable() {
        Context context = context();
        if (context == null || context.getApplicationInfo().nativeLibraryDir == null) {
            return false;
        }
        // Only checks that the library file exists in the app's native library folder; it does not
        // load it.
        return new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(SIP_LIBRARY)).exists();
    }

    /** Address-book sync: the app may read the contacts. */
    public static boolean l() {
        Context context = context();
        // True only with a context and READ_CONTACTS granted at the time of the call.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows the activity in a picture-in-picture window when show is true and the device allows it. */
    public static boolean showPipWindow(@Nullable Activity activity, boolean show) {
        // Returns false without trying when show is false, there is no activity, the API is below
        // 26 (PictureInPictureParams needs O) or the device lacks the picture-in-picture feature.
        if (!show || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        }
        try {
            // Default params; the platform throws IllegalStateException, for example for an
            // activity that does not support picture-in-picture, which is logged and turned into
            // false.
            return activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        } catch (IllegalStateException e) {
            Logger2.warn(TAG, "showPipWindow: %s", e.getMessage());
            return false;
        }
    }

    // ---------------------------------------------------------------- tracing

    public static void logEvent(@NonNull String event) {
        // Events go out at info level; the step, trace and call methods below log at debug level,
        // told apart only by their prefix.
        Logger2.info(TAG, "event: %s", event);
    }

    public static void logStep(@NonNull String step) {
        Logger2.debug(TAG, "step: %s", step);
    }

    public static void trace(@NonNull String name) {
        Logger2.debug(TAG, "trace: %s", name);
    }

    public static void traceCall(@NonNull String name) {
        Logger2.debug(TAG, "call: %s", name);
    }
}
