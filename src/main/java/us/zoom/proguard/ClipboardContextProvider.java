package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

/** The application context, for helpers that have none of their own. */
public final class ClipboardContextProvider {

    private ClipboardContextProvider() {
    }

    @Nullable
    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    @Nullable
    public static Context a() {
        return AppContextHolder.getContext();
    }
}
