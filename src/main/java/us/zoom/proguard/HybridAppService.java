package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The hybrid (web) apps the chat opens: the core fetches an app's resources ahead of its first open. */
public class HybridAppService {

    /** Has the core download the resources of the app appId before it is opened. */
    public native void preloadHybridAppByAppId(@NonNull String appId);

    /** A builder of the message channel between a hybrid app's page and the app. */
    @NonNull
    public JsClient.Builder createJsClientBuilder() {
        return new JsClient.Builder();
    }
}
