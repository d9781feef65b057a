/*
 * Holds one androidx.webkit Profile and exposes its per-profile service worker controller,
 * geolocation permissions, cookie manager and web storage through IProfile. It reports itself as
 * the MULTI type. ProfileStoreAdapter and WebProfileManager create a new wrapper on each lookup.
 * Every getter except getType catches any exception and returns null instead.
 */
package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.Profile;

final class WrappedProfile implements IProfile {

    @NonNull
    private final Profile profile;

    public WrappedProfile(@NonNull Profile profile) {
        this.profile = profile;
    }

    @Nullable
    @Override
    public ServiceWorkerController getServiceWorkerController() {
        try {
            return profile.getServiceWorkerController();
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    @Override
    public GeolocationPermissions getGeolocationPermissions() {
        try {
            return profile.getGeolocationPermissions();
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    @Override
    public CookieManager getCookieManager() {
        try {
            return profile.getCookieManager();
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    @Override
    public WebStorage getWebStorage() {
        try {
            return profile.getWebStorage();
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getName() {
        try {
            // Unlike the default profile's name, this one can be null when the lookup throws.
            return profile.getName();
        } catch (Exception unused) {
            return null;
        }
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.MULTI;
    }

}
