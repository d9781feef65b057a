package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/** Hands out the main-thread Handler that event sinks post their listener calls to. */
public final class HandlerProvider {
    private static volatile Handler sHandler;

    private HandlerProvider() {
    }

    @NonNull
    public static Handler getHandler() {
        Handler handler = sHandler;
        if (handler == null) {
            synchronized (HandlerProvider.class) {
                if (sHandler == null) {
                    sHandler = new Handler(Looper.getMainLooper());
                }
                handler = sHandler;
            }
        }
        return handler;
    }
}
