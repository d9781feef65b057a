package us.zoom.proguard;

import android.webkit.WebResourceResponse;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * What the native core asks of a unite page's host (UniteBaseLogic.UniteLogicWrapper, set on the page's
 * UniteViewModel): navigation, scripts, cookies, capture, keyboard, permissions, new windows and dialogs.
 */
public interface WebViewHost {
    void applyElementFilter(@NonNull String element, @NonNull String className, boolean filterImgText);

    void setEnabled(boolean enabled);

    boolean isVisible();

    boolean hasWebView();

    void setZmdfFolderMap(@NonNull String originFolder, @NonNull String map, @NonNull String host);

    boolean showKeyboard();

    @NonNull
    String getUrl();

    @NonNull
    String getHomeUrl();

    void evaluateJs(@NonNull String jsText);

    /** How the current page was reached (ZmSafeWebView.NAVIGATION_*); a new load without a page. */
    default int getNavigationType() {
        return ZmSafeWebView.NAVIGATION_LOAD;
    }

    @NonNull
    ZmHybridProtos.PerformanceMetrics getPerformanceMetrics();

    void onHeartbeatMonitoringFailed();

    boolean requestPermissions(@NonNull String[] permissions, @NonNull PermissionCallback listener);

    boolean checkPermissions(@NonNull String[] permissions, @NonNull PermissionCallback listener);

    void removeCookies();

    void setCookie(@NonNull String domain, @NonNull String key, @NonNull String value);

    void setCookie(@NonNull String url, @NonNull String name, @NonNull String value, @NonNull String domain,
            boolean isSecure, boolean isHttpOnly);

    @NonNull
    ZmHybridProtos.HttpsHeaders getHttpsHeaders();

    void startCapture(int fps, long maxWidth, long maxHeight);

    void stopCapture();

    void navigate(@NonNull ZmHybridProtos.NavigateParam navigateParam);

    void navigateWithDomains(@NonNull ZmHybridProtos.NavigateParamWithDomains navigateParam);

    @NonNull
    ZmHybridProtos.UnifyWebViewKeyboardRect getKeyboardRect();

    void loadLocalPath(@NonNull ZmHybridProtos.LocalPathInfo localPathInfo);

    void closeWebView(boolean isClear);

    void setBackgroundColor(@ColorInt int color);

    void reportHealthEvent(String event);

    /** Opens a new window web view; its id, "" when none was opened. */
    @NonNull
    String openUrlWithNewWindow(@NonNull ZmHybridProtos.OpenUrlWithNewWindowParam param);

    /** Opens a dialog web view; its id, "" when none was opened. */
    @NonNull
    String createWebViewDialog(@NonNull ZmHybridProtos.UnifyWebViewDialogParam param);

    void refresh();

    /**
     * The domains a page may load resources from (isAllowDomains) or must not load them from (else). With no
     * domains the requests are not filtered.
     */
    class DomainsConfig {
        @NonNull
        private final List<String> domains;
        private final boolean isAllowDomains;

        public DomainsConfig(@Nullable List<String> domains, boolean isAllowDomains) {
            this.domains = domains == null ? Collections.emptyList() : new ArrayList<>(domains);
            this.isAllowDomains = isAllowDomains;
        }

        @NonNull
        public List<String> getDomains() {
            return domains;
        }

        public boolean isAllowDomains() {
            return isAllowDomains;
        }

        public boolean isUnfiltered() {
            return domains.isEmpty();
        }

        /** The answer to a blocked request: an empty body, so the page gets nothing from that domain. */
        @NonNull
        public static WebResourceResponse emptyResponse() {
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
    }
}
