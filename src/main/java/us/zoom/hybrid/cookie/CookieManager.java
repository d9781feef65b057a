package us.zoom.hybrid.cookie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The web pages' cookies (the system cookie store) and the pages that keep their own: a listener added for saving
 * hears onSaveCookie, one added for restoring hears onRestoreCookie; addListener adds it for both.
 */
public final class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    @NonNull
    private final Set<RealCookie.CookieListener> saveListeners = new CopyOnWriteArraySet<>();
    @NonNull
    private final Set<RealCookie.CookieListener> restoreListeners = new CopyOnWriteArraySet<>();

    private CookieManager() {
    }

    @NonNull
    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void addListener(@NonNull RealCookie.CookieListener listener) {
        addSaveListener(listener);
        addRestoreListener(listener);
    }

    public void addSaveListener(@NonNull RealCookie.CookieListener listener) {
        saveListeners.add(listener);
    }

    public void addRestoreListener(@NonNull RealCookie.CookieListener listener) {
        restoreListeners.add(listener);
    }

    public void removeListener(@NonNull RealCookie.CookieListener listener) {
        saveListeners.remove(listener);
        restoreListeners.remove(listener);
    }

    /** The cookies url sends ("k=v; k2=v2"); null when none. */
    @Nullable
    public String getCookie(@NonNull String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void setCookie(@NonNull String url, @NonNull String cookie) {
        android.webkit.CookieManager.getInstance().setCookie(url, cookie);
    }

    /** Removes every cookie. */
    public void clearCookies() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }

    /** Writes the cookies changed so far to storage. */
    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
