package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.internal.jni.ZmPhoneApp;

/**
 * The main (PT) process's apps module: the events lobby app (feature 8, also the in-person title bar's hybrid
 * event listener) and the phone app (feature 16).
 */
public class ZappModuleImpl extends ZappModule {

    @NonNull
    private final ZmOnZoomApp mOnZoomApp = new ZmOnZoomApp();
    @NonNull
    private final ZmPhoneApp mPhoneApp = new ZmPhoneApp();

    public ZappModuleImpl() {
        addApp(mOnZoomApp);
        addApp(mPhoneApp);
    }

    @NonNull
    public ZmOnZoomApp getOnZoomApp() {
        return mOnZoomApp;
    }

    @NonNull
    public ZmOnZoomApp getApp() {
        return mOnZoomApp;
    }

    @NonNull
    public ZmOnZoomApp getHybridEventListener() {
        return mOnZoomApp;
    }

    @NonNull
    public ZmPhoneApp getPhoneApp() {
        return mPhoneApp;
    }
}
