package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A web profile: the cookie, storage, geolocation and service-worker state that a set of web views shares. */
public interface IProfile {
    /** The process-wide profile of every web view, or a named one. */
    enum Type {
        DEFUALT,
        MULTI
    }

    @Nullable
    ServiceWorkerController getServiceWorkerController();

    @Nullable
    GeolocationPermissions getGeolocationPermissions();

    @Nullable
    CookieManager getCookieManager();

    @Nullable
    WebStorage getWebStorage();

    @Nullable
    String getName();

    @NonNull
    Type getType();
}
