package us.zoom.zoomtasks.bridge.tocpp;

import androidx.annotation.NonNull;

import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.BaseZoomUiCallback;
import us.zoom.proguard.ZoomTasksService;

/**
 * Java side of the native Tasks bridge. Every overridden call checks isInitialized() first, so
 * native code is never reached before setup; until then, getters return "" or false and
 * register/unregister do nothing.
 */
public class ZmPTTasksJniApp extends BaseZoomUiCallback implements ZoomTasksService {
    private native String getTasksWebviewUserAgentSuffixImpl();

    private native String getZoomTasksHomeUrlImpl();

    private native boolean isCreateZoomTasksEnabledImpl();

    private native boolean isZoomTasksEnabledImpl();

    private native void registerWebViewImpl(@NonNull String str);

    private native void unregisterWebViewImpl(@NonNull String str);

    public boolean isInternalNavigateUrl(String str) {
        // Unlike the other methods, this has no isInitialized() guard and goes straight to the
        // account manager.
        return AccountManagerProvider.getInstance().getAccountManager().isCheckIfZoomInternalNavigateURLAction(10, str);
    }

    @Override
    public String getUserAgentSuffix() {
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
    public void register(@NonNull String str) {
        if (!isInitialized()) {
            return;
        }
        registerWebViewImpl(str);
    }

    @Override
    public void unregister(@NonNull String str) {
        if (!isInitialized()) {
            return;
        }
        unregisterWebViewImpl(str);
    }
}
