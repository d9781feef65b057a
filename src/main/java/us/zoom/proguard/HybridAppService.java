package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The hybrid (web) apps the chat opens: the core fetches an app's resources ahead of its first open. */
public class HybridAppService {

    /** Has the core download the resources of the app appId before it is opened. */
    public native void preloadHybridAppByAppId(@NonNull String appId);
}
