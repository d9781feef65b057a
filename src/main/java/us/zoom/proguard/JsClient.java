package us.zoom.proguard;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The message channel between a unite page and the app: the page posts its messages to {@link #getJsBridge()}
 * (added to the web view by the page's container, JsFilter), the container hands them through the logic's filters,
 * and the answers go back to the page with {@link #send}. A message no filter took goes to the page's JsSinker when
 * it has one, else to the native core while the client is enabled.
 */
public class JsClient {
    private static final String TAG = "JsClient";

    @Nullable
    private final JsFilter webViewWrapper;
    @Nullable
    private final Fragment fragment;
    @Nullable
    private final JsSinker jsSinker;
    private final boolean enabled;
    @NonNull
    private final JsBridge jsBridge = new JsBridge();

    private JsClient(@NonNull Builder builder) {
        this.webViewWrapper = builder.webViewWrapper;
        this.fragment = builder.fragment;
        this.jsSinker = builder.jsSinker;
        this.enabled = builder.enabled;
    }

    @NonNull
    public JsBridge getJsBridge() {
        return jsBridge;
    }

    @Nullable
    public JsFilter getWebViewWrapper() {
        return webViewWrapper;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    @Nullable
    public JsSinker getJsSinker() {
        return jsSinker;
    }

    /** Whether the native core answers the messages that neither the logic nor a JsSinker took. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Runs the response's script in the page; nothing when there is no web view or no script. */
    public void send(@Nullable WebView webView, @NonNull JsResponse response) {
        String script = response.getScript();
        if (webView == null || StringUtils.isEmpty(script)) {
            Logger2.debug(TAG, "send: no web view or nothing to send, code=" + response.getResultCode());
            return;
        }
        webView.evaluateJavascript(script, null);
    }

    /**
     * The object the page posts its messages to (window.{@value #NAME}.postMessage(json)). The web view calls it on a
     * background thread; the message is handed on on the main thread. With an origin set and checked, messages of
     * pages elsewhere are dropped.
     */
    public class JsBridge {
        public static final String NAME = "zmJsBridge";

        @NonNull
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        @Nullable
        private volatile String origin;
        private volatile boolean checkOrigin;

        /** Sets the origin the messages must come from; checkOrigin false accepts every page (local apps). */
        public void update(@Nullable String origin, boolean checkOrigin) {
            this.origin = origin;
            this.checkOrigin = checkOrigin;
        }

        @JavascriptInterface
        public void postMessage(@Nullable String message) {
            if (message == null) {
                return;
            }
            mainHandler.post(() -> dispatch(message));
        }

        void dispatch(@NonNull String message) {
            JsFilter wrapper = webViewWrapper;
            if (wrapper == null) {
                Logger2.warn(TAG, "postMessage: no container");
                return;
            }
            WebView webView = wrapper.getWebView();
            String from = origin;
            if (checkOrigin && from != null && webView != null
                    && !isFromOrigin(StringUtils.safeString(webView.getUrl()), from)) {
                Logger2.warn(TAG, "postMessage: page outside " + from + " dropped");
                return;
            }
            wrapper.onJsMessage(JsClient.this, message);
        }

        private boolean isFromOrigin(@NonNull String url, @NonNull String from) {
            if (!url.startsWith(from)) {
                return false;
            }
            Uri allowed = Uri.parse(from);
            String host = allowed.getHost();
            if (host == null) {
                return true;
            }
            Uri page = Uri.parse(url);
            return host.equalsIgnoreCase(page.getHost()) && allowed.getPort() == page.getPort();
        }
    }

    public static class Builder {
        @Nullable
        private JsFilter webViewWrapper;
        @Nullable
        private Fragment fragment;
        @Nullable
        private JsSinker jsSinker;
        private boolean enabled = true;

        @NonNull
        public Builder setWebViewWrapper(@Nullable JsFilter webViewWrapper) {
            this.webViewWrapper = webViewWrapper;
            return this;
        }

        /** The same as setWebViewWrapper. */
        @NonNull
        public Builder setWrapper(@Nullable JsFilter webViewWrapper) {
            return setWebViewWrapper(webViewWrapper);
        }

        @NonNull
        public Builder setFragment(@Nullable Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @NonNull
        public Builder setJsSinker(@Nullable JsSinker jsSinker) {
            this.jsSinker = jsSinker;
            return this;
        }

        @NonNull
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @NonNull
        public JsClient build() {
            return new JsClient(this);
        }
    }
}
