package us.zoom.proguard;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/** Builds the object a page reads the host's extra parameters from (ZmSafeWebView.setJsInterface). */
public final class JsInterfaceFactory {
    private JsInterfaceFactory() {
    }

    @NonNull
    public static Object create(@NonNull JsExtraParamsProvider provider) {
        return new ExtraParamsInterface(provider);
    }

    /** window.zmJsInterface.getExtraParams(): the provider's parameters as a JSON object text. */
    public static final class ExtraParamsInterface {
        @NonNull
        private final JsExtraParamsProvider provider;

        ExtraParamsInterface(@NonNull JsExtraParamsProvider provider) {
            this.provider = provider;
        }

        @JavascriptInterface
        @NonNull
        public String getExtraParams() {
            return new JSONObject(provider.get()).toString();
        }
    }
}
