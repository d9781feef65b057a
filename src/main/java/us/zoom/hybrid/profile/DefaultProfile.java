/*
 * Exposes the process-wide WebView storage singletons (service workers, geolocation permissions,
 * cookies and web storage) through IProfile, and reports itself as the DEFUALT type. The nested
 * holder keeps the single instance. The fallback store and WebProfileManager both return that
 * instance when multi-profile support is absent. Each getter turns any exception from the platform
 * lookup into null, so callers must handle a null result.
 */
package us.zoom.hybrid.profile;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

final class DefaultProfile implements IProfile {

    private DefaultProfile() {
    }

    @Nullable
    @Override
    @RequiresApi(Build.VERSION_CODES.N)
    public ServiceWorkerController getServiceWorkerController() {
        try {
            return ServiceWorkerController.getInstance();
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    @Override
    public GeolocationPermissions getGeolocationPermissions() {
        try {
            return GeolocationPermissions.getInstance();
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    @Override
    public CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    @Override
    public WebStorage getWebStorage() {
        try {
            return WebStorage.getInstance();
        } catch (Exception unused) {
            return null;
        }
    }

    @NonNull
    @Override
    public String getName() {
        // The name comes from the enum constant, so it always matches what getType reports.
        return Type.DEFUALT.name();
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.DEFUALT;
    }

    public static class DefaultProfileHolder {

        @NonNull
        private static final DefaultProfile instance = new DefaultProfile();

        @NonNull
        public static DefaultProfile getInstance() {
            return instance;
        }

    }

}
