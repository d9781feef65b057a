package us.zoom.hybrid.cookie;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import us.zoom.proguard.StringUtils;

/**
 * The web cookies of the unite pages (the system cookie store). A named store (one per unite name) remembers the
 * pages it set cookies for, so clearing it expires only those; the default store clears every cookie.
 */
public class ZmCookieStore {
    private static final String EXPIRED = "; Expires=Thu, 01 Jan 1970 00:00:00 GMT";

    @Nullable
    private final String name;
    @NonNull
    private final Set<String> urls = new LinkedHashSet<>();
    @NonNull
    private final Map<String, Set<String>> domains = new HashMap<>();

    private ZmCookieStore(@Nullable String name) {
        this.name = name;
    }

    /** Sets key=value for the page's url, valid in domain. */
    public void setCookie(@NonNull String url, @NonNull String domain, @NonNull String key, @NonNull String value) {
        String cookie = key + "=" + value + (StringUtils.isEmpty(domain) ? "" : "; Domain=" + domain);
        set(url, cookie);
    }

    /** Sets name=value for url (the current page when url is empty) with its domain and flags. */
    public void setCookie(@NonNull String pageUrl, @NonNull String url, @NonNull String name, @NonNull String value,
            @NonNull String domain, boolean isSecure, boolean isHttpOnly) {
        StringBuilder cookie = new StringBuilder(name).append('=').append(value);
        if (!StringUtils.isEmpty(domain)) {
            cookie.append("; Domain=").append(domain);
        }
        if (isSecure) {
            cookie.append("; Secure");
        }
        if (isHttpOnly) {
            cookie.append("; HttpOnly");
        }
        set(StringUtils.isEmpty(url) ? pageUrl : url, cookie.toString());
    }

    /** Sets one cookie ("key=value[; attributes]") for url. */
    public void setCookie(@NonNull String url, @NonNull String cookie) {
        set(url, cookie);
    }

    /** Writes the cookies set so far to storage (before a request that must send them). */
    public void flush() {
        CookieManager.getInstance().flush();
    }

    /** Expires every cookie the page's url sends. */
    public void removeCookies(@NonNull String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        String cookies = manager.getCookie(url);
        if (cookies == null) {
            return;
        }
        Set<String> cookieDomains = domains.get(url);
        for (String cookie : cookies.split(";")) {
            int eq = cookie.indexOf('=');
            String key = (eq < 0 ? cookie : cookie.substring(0, eq)).trim();
            if (!key.isEmpty()) {
                manager.setCookie(url, key + "=" + EXPIRED);
                if (cookieDomains != null) {
                    for (String domain : cookieDomains) {
                        manager.setCookie(url, key + "=" + EXPIRED + "; Domain=" + domain);
                    }
                }
            }
        }
        manager.flush();
    }

    /** The default store clears all cookies; a named one expires the cookies of the pages it set. */
    public void clearAll() {
        if (name == null) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            for (String url : urls) {
                removeCookies(url);
            }
        }
        urls.clear();
        domains.clear();
    }

    private void set(@NonNull String url, @NonNull String cookie) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        urls.add(url);
        for (String part : cookie.split(";")) {
            String attr = part.trim();
            if (attr.length() > 7 && attr.regionMatches(true, 0, "Domain=", 0, 7)) {
                Set<String> urlDomains = domains.get(url);
                if (urlDomains == null) {
                    urlDomains = new LinkedHashSet<>();
                    domains.put(url, urlDomains);
                }
                urlDomains.add(attr.substring(7));
            }
        }
        CookieManager.getInstance().setCookie(url, cookie);
        CookieManager.getInstance().flush();
    }

    /** The stores by unite name. */
    public static class Provider {
        private static final ZmCookieStore DEFAULT = new ZmCookieStore(null);
        private static final Map<String, ZmCookieStore> STORES = new HashMap<>();

        @NonNull
        public static ZmCookieStore getDefault() {
            return DEFAULT;
        }

        @NonNull
        public static synchronized ZmCookieStore get(@NonNull String name) {
            ZmCookieStore store = STORES.get(name);
            if (store == null) {
                store = new ZmCookieStore(name);
                STORES.put(name, store);
            }
            return store;
        }
    }
}
