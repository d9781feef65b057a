package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zapp.internal.jni.ZmSideCarApp;

/**
 * The meeting process's apps module: the side car app (feature 1). The side car UI binds its call-to-action helper
 * to the app (getBinder), the services and the confirm dialog talk to it (getSideCarApp / getApp).
 */
public class SideCarModule extends ZappModule {

    @NonNull
    private final ZmSideCarApp mSideCarApp = new ZmSideCarApp();

    public SideCarModule() {
        addApp(mSideCarApp);
    }

    @NonNull
    public ZmSideCarApp getSideCarApp() {
        return mSideCarApp;
    }

    @NonNull
    public ZmSideCarApp getApp() {
        return mSideCarApp;
    }

    @NonNull
    public ZmSideCarApp getBinder() {
        return mSideCarApp;
    }
}
