package us.zoom.cptshare;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Gives the native screen-capture and share library the application context it works with. The app
 * core hands it over once, when the SDK main module starts; later calls with the same context change
 * nothing.
 */
public class AndroidContext {
    @Nullable
    private static Context sContext;

    public static synchronized void init(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == sContext) {
            return;
        }
        sContext = app;
        nativeInit(app);
    }

    @Nullable
    public static synchronized Context getContext() {
        return sContext;
    }

    private static native void nativeInit(Context context);
}
