package us.zoom.hybrid.cookie;

import androidx.annotation.NonNull;

/** What the web cookie store tells the pages that keep their own cookies (CookieManager's listeners). */
public final class RealCookie {
    private RealCookie() {
    }

    /** Which cookies are saved or restored. */
    public enum CookieType {
        ALL,
        SESSION
    }

    /** A page that snapshots its cookies when the store saves them and writes them back when it restores them. */
    public interface CookieListener {
        void onSaveCookie(@NonNull CookieType type);

        void onRestoreCookie(@NonNull CookieType type);
    }
}
