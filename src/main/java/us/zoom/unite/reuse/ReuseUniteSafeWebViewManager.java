/*
 * A process-wide singleton that caches CachedUniteWebView entries by URL key and keeps per-key
 * keep-alive flags. It also owns an ExpiryTimer, which is stamped on memory-trim callbacks once
 * registerCallbacks has been called. acquireWebView marks a key false and returns its entry.
 * discardWebView marks a key true and destroys its entry, so the next cacheWebView for that key
 * stores nothing and consumes the flag. destroyWebView and clearAll release entries and dispose
 * their web views, while removeWebView and onRenderProcessGone only drop them.
 */
package us.zoom.unite.reuse;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.CachedUniteWebView;
import us.zoom.unite.jni.UniteHolder;
import us.zoom.unite.logic.IUniteLogic;

public final class ReuseUniteSafeWebViewManager implements ComponentCallbacks2 {

    /**
     * Calls the listener only for ACTION_LOCALE_CHANGED and ignores any other action.
     */
    public static class LocaleChangeReceiver extends BroadcastReceiver {
        @NonNull private final Listener listener;

        public LocaleChangeReceiver(@NonNull Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                listener.onLocaleChanged();
            }
        }

        public interface Listener {
            void onLocaleChanged();
        }
    }

    /**
     * lastUsedTime starts at 0, so isFresh is false until the first markUsed. The default timeout
     * is 600000 ms: after markUsed at time t, isFresh is true at t+599999 and false from t+600000.
     * A timeout of 0 or less makes isFresh false while the clock moves forward.
     */
    public static class ExpiryTimer {
        private static final long DEFAULT_TIMEOUT_MS = 10 * 60 * 1000;
        private long timeoutMs = DEFAULT_TIMEOUT_MS;
        private long lastUsedTime = 0L;

        private ExpiryTimer() {
        }

        public void setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }

        public boolean isFresh() {
            return System.currentTimeMillis() - lastUsedTime < timeoutMs;
        }

        public void markUsed() {
            lastUsedTime = System.currentTimeMillis();
        }
    }

    /**
     * true means the next cacheWebView for the key drops the view; false, set by acquireWebView,
     * lets it be stored.
     */
    @NonNull
    private final Map<String, Boolean> keepAliveFlags = new HashMap<>();
    /**
     * Insertion-ordered; removing a key before putting it again in cacheWebView moves that key to
     * the end.
     */
    @NonNull
    private final Map<String, CachedUniteWebView> cachedWebViews = new LinkedHashMap<>();
    @NonNull
    private final ExpiryTimer expiryTimer;

    public void registerCallbacks(@NonNull Application application) {
        application.registerComponentCallbacks(this);
    }

    public void unregisterCallbacks(@NonNull Application application) {
        application.unregisterComponentCallbacks(this);
    }

    @NonNull
    public ExpiryTimer getExpiryTimer() {
        return expiryTimer;
    }

    private ReuseUniteSafeWebViewManager() {
        expiryTimer = new ExpiryTimer();
    }

    @NonNull
    public static ReuseUniteSafeWebViewManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Example: after discardWebView("a"), cacheWebView("a", v) finds true, removes the flag, and
     * does not store v. A later cacheWebView("a", w) finds no flag and stores w. An entry already
     * cached under the key is dropped without release.
     */
    public void cacheWebView(@NonNull String url, @NonNull CachedUniteWebView viewModel) {
        boolean keepAlive = false;
        if (keepAliveFlags.containsKey(url)) {
            keepAlive = Boolean.TRUE.equals(keepAliveFlags.get(url));
        }

        cachedWebViews.remove(url);
        if (keepAlive) {
            keepAliveFlags.remove(url);
        } else {
            cachedWebViews.put(url, viewModel);
        }
    }

    @Nullable
    public CachedUniteWebView getWebView(@NonNull String url) {
        return cachedWebViews.get(url);
    }

    /**
     * An unknown key does nothing. Otherwise the entry is released and its controller's web view
     * is disposed if it has one.
     */
    public void destroyWebView(@NonNull String key) {
        CachedUniteWebView viewModel = cachedWebViews.remove(key);
        if (viewModel != null) {
            viewModel.release();
            ZmSafeWebView webView = viewModel.getController().getWebView();
            if (webView != null) {
                webView.dispose();
            }
        }
    }

    public void clearAll() {
        keepAliveFlags.clear();
        // Iterates a copy of the keys because destroyWebView removes entries from the map during
        // the loop.
        for (String key : new ArrayList<>(cachedWebViews.keySet())) {
            destroyWebView(key);
        }
    }

    public void discardWebView(@NonNull String key) {
        // The flag is set before destroying so one later cacheWebView for this key is skipped.
        keepAliveFlags.put(key, true);
        destroyWebView(key);
    }

    /**
     * Entries are dropped without release or dispose, unlike clearAll, because a live page still
     * holds the entry it was given. The dead web view that reports the loss is released and
     * disposed; every cached web view reports its own.
     */
    public void onRenderProcessGone(@NonNull IUniteLogic logic, @NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        keepAliveFlags.clear();
        cachedWebViews.clear();
        // Only a ZmSafeWebView gets its sink destroyed by web view id and is disposed.
        if (view instanceof ZmSafeWebView) {
            UniteHolder.getInstance().destroySink(((ZmSafeWebView) view).getWebViewId());
            ((ZmSafeWebView) view).dispose();
        }
    }

    @Nullable
    public CachedUniteWebView acquireWebView(@NonNull String url) {
        // A false flag cancels a pending discard, so the entry will be stored again by the next
        // cacheWebView.
        keepAliveFlags.put(url, false);
        return getWebView(url);
    }

    /**
     * Drops the entry without releasing it or disposing its web view.
     */
    public void removeWebView(@NonNull String key) {
        cachedWebViews.remove(key);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // do nothing
    }

    @Override
    public void onLowMemory() {
        // do nothing
    }

    @Override
    public void onTrimMemory(int level) {
        // The listed levels stamp the timer, which makes the controller request a fresh web view
        // during the timeout; any other level is ignored.
        switch (level) {
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_RUNNING_LOW:
                expiryTimer.markUsed();
                break;
        }
    }

    /**
     * The instance is created when this holder class is first initialised, which the JVM performs
     * once and in a thread-safe way.
     */
    public static class InstanceHolder {
        private static final ReuseUniteSafeWebViewManager INSTANCE = new ReuseUniteSafeWebViewManager();

        public static ReuseUniteSafeWebViewManager get() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }
}
