/*
 * Holds one shared ThreadDataUI made on the first getInstance call; the method is synchronized so
 * callers on different threads never create two.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.callback.ThreadDataUI;

/** The team chat's ThreadDataUI, made on first use. */
public final class ThreadDataUIHolder {
    private static ThreadDataUI instance;

    private ThreadDataUIHolder() {
    }

    @NonNull
    public static synchronized ThreadDataUI getInstance() {
        if (instance == null) {
            instance = new ThreadDataUI();
        }
        return instance;
    }
}
