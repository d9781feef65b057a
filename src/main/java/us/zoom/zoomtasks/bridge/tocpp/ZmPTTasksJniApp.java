/*
 * Gives Java callers access to the tasks feature by forwarding each request to a native (JNI)
 * method. Every forwarding method first checks the inherited isInitialized(). While that is false,
 * the string queries return an empty string, the boolean queries return false, and web view
 * register/unregister calls do nothing. Internal-URL checks do not go through native code: they go
 * to the account manager, with no initialization check.
 */
package us.zoom.zoomtasks.bridge.tocpp;

import androidx.annotation.NonNull;

import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.BaseZoomUiCallback;
import us.zoom.proguard.ZoomTasksService;

public class ZmPTTasksJniApp extends BaseZoomUiCallback implements ZoomTasksService {
    /**
     * These native methods are called only from the public wrappers below, after isInitialized()
     * has passed.
     */
    private native String getTasksWebviewUserAgentSuffixImpl();

    private native String getZoomTasksHomeUrlImpl();

    private native boolean isCreateZoomTasksEnabledImpl();

    private native boolean isZoomTasksEnabledImpl();

    private native void registerWebViewImpl(@NonNull String webViewId);

    private native void unregisterWebViewImpl(@NonNull String webViewId);

    public boolean isInternalNavigateUrl(String url) {
        // Passes the fixed action code 10 together with the URL to the account manager and returns
        // its answer unchanged.
        return AccountManagerProvider.getInstance().getAccountManager().isCheckIfZoomInternalNavigateURLAction(10, url);
    }

    @Override
    public String getUserAgentSuffix() {
        // Returning "" instead of calling native code keeps callers from reaching the JNI layer
        // before initialization.
        if (!isInitialized()) {
            return "";
        }
        return getTasksWebviewUserAgentSuffixImpl();
    }

    @Override
    public String getTag() {
        return "ZoomTasksJniApp";
    }

    @Override
    public boolean isCreateZoomTasksEnabled() {
        if (!isInitialized()) {
            return false;
        }
        return isCreateZoomTasksEnabledImpl();
    }

    @Override
    public boolean isZoomTasksEnabled() {
        if (!isInitialized()) {
            return false;
        }
        return isZoomTasksEnabledImpl();
    }

    @Override
    public String getZoomTasksHomeUrl() {
        if (!isInitialized()) {
            return "";
        }
        return getZoomTasksHomeUrlImpl();
    }

    @Override
    public void register(@NonNull String webViewId) {
        // A registration made before initialization is dropped here, not queued. The caller must
        // register again once the service is initialized.
        if (!isInitialized()) {
            return;
        }
        registerWebViewImpl(webViewId);
    }

    @Override
    public void unregister(@NonNull String webViewId) {
        if (!isInitialized()) {
            return;
        }
        unregisterWebViewImpl(webViewId);
    }
}
