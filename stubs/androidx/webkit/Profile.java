/* Stand-in for androidx.webkit (the WebView support library, not served by any registry): the profile of a WebView.
 * Only the members the app calls. */
package androidx.webkit;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

public interface Profile {
    String getName();

    CookieManager getCookieManager();

    WebStorage getWebStorage();

    GeolocationPermissions getGeolocationPermissions();

    ServiceWorkerController getServiceWorkerController();
}
