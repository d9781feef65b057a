package us.zoom.libtools;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.proguard.AppContextHolder;

/**
 * Base of the app's Application classes: it makes the running instance reachable from anywhere
 * in the process as soon as its base context is attached, and starts the router in onCreate.
 */
public class ZmBaseApplication extends Application {

    @Nullable
    private static volatile ZmBaseApplication sInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        AppContextHolder.init(this);
    }

    /** Subclasses call super.onCreate() first: it registers the router's route tables. */
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppContextHolder.init(this);
        BridgeRouter.init(this);
    }

    @Nullable
    public static ZmBaseApplication getInstance() {
        return sInstance;
    }

    @Nullable
    public static Context a() {
        return sInstance;
    }

    @Nullable
    public static Context getAppContext() {
        return sInstance;
    }

    @Nullable
    public static Context getContext() {
        return sInstance;
    }
}
