/*
 * Answers JS calls from a unite web page. filter looks the function name up in UniteJsApiRegister
 * and runs the API on the bound fragment. It then stamps the outcome into the response JSON and
 * wraps that JSON as a callback script. bind must run first: until a fragment is set, every call
 * is declined.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.jsapi.UniteJsApiRegister;
import us.zoom.unite.logic.UniteBaseLogic;

/**
 * The unite logic's default filter: the JS functions of UniteJsApiRegister are answered here (the response gets
 * returnCode 0 on success, 1 on failure, and goes back to the page's callback); other functions are not taken.
 */
public class DefaultJsHandler {
    @Nullable
    private UniteBaseLogic<?> logic;
    @Nullable
    private Fragment fragment;

    public void bind(@NonNull UniteBaseLogic<?> logic, @NonNull Fragment fragment) {
        this.logic = logic;
        this.fragment = fragment;
    }

    @NonNull
    public JsFilter.FilterResult filter(@NonNull String funcName, @NonNull JSONObject params,
            @Nullable JSONObject response) throws JSONException {
        UniteJsApiRegister api = UniteJsApiRegister.getRegister(funcName);
        Fragment host = fragment;
        // A call is declined, with no response, when the name is not registered or bind has not
        // run yet.
        if (api == null || host == null) {
            return new JsFilter.FilterResult(false, null);
        }
        ZmSafeWebView webView = logic != null ? logic.getSafeWebView() : null;
        // If there is no logic or no web view yet, the API gets ClosePageObserver.ALL in place of
        // a web view id.
        String webViewId = webView != null ? webView.getWebViewId() : ClosePageObserver.ALL;
        // The API writes its fields into the caller's response object if one is given, else into a
        // fresh one. returnCode is then added to that same object.
        JSONObject answer = response != null ? response : new JSONObject();
        boolean ok = api.getJsApi().invoke(host, webViewId, params, answer);
        answer.put("returnCode", ok ? 0 : 1);
        // Example: a failed invoke gives "returnCode": 1 in the script's JSON and result code 1 on
        // the JsResponse.
        JsResponse jsResponse = new JsResponse.Builder()
                .setScript(JsCallbackFormatter.format(answer.toString()))
                .setResultCode(ok ? 0 : 1)
                .build();
        return new JsFilter.FilterResult(true, jsResponse);
    }
}
