/*
 * Keeps one context in a volatile static field for every thread to read. When init has not run,
 * getContext falls back to the ZmBaseApplication instance. requireApplicationContext turns a
 * missing context into an exception. The string and color helpers each go through one of those
 * two, so only the OrNull and formatted variants are usable before any context exists.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import us.zoom.libtools.ZmBaseApplication;

/**
 * Process-wide access to the application context (set by ZmBaseApplication when the process
 * starts) and to an application-scoped ViewModelStore.
 */
public final class AppContextHolder {

    @Nullable
    private static volatile Context sContext;

    private static final ViewModelStore sViewModelStore = new ViewModelStore();
    /**
     * The lambda is the owner's single method and always returns the same store, created with the
     * class; nothing in this class clears it.
     */
    private static final ViewModelStoreOwner sViewModelStoreOwner = () -> sViewModelStore;

    private AppContextHolder() {
    }

    public static void init(@NonNull Context context) {
        Context app = context.getApplicationContext();
        // An Application asked before it is attached can return null here, so the given context is
        // kept instead; sContext is never set to null by init.
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value.
        Context context = sContext;
        if (context == null) {
            context = ZmBaseApplication.getInstance();
        }
        return context;
    }

    @NonNull
    public static Context requireApplicationContext() {
        Context context = getContext();
        if (context == null) {
            // Callers that may run before init should use getStringOrNull or getFormattedString,
            // which return null instead.
            throw new IllegalStateException("application context is not set");
        }
        return context;
    }

    @NonNull
    public static String getString(@StringRes int resId) {
        return requireApplicationContext().getString(resId);
    }

    @NonNull
    public static String getString(@StringRes int resId, Object... args) {
        return requireApplicationContext().getString(resId, args);
    }

    @Nullable
    public static String getStringOrNull(@StringRes int resId) {
        Context context = getContext();
        return context == null ? null : context.getString(resId);
    }

    @Nullable
    public static String getFormattedString(@StringRes int resId, Object... args) {
        Context context = getContext();
        return context == null ? null : context.getString(resId, args);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(requireApplicationContext(), resId);
    }

    @NonNull
    public static ViewModelStoreOwner getViewModelStoreOwner() {
        return sViewModelStoreOwner;
    }
}
