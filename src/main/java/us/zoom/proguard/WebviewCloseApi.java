/*
 * Handles the JS call that closes a web view by publishing the caller's webViewId on the
 * fragment's JsEventViewModel CLOSE_WEBVIEW event, which the screen observes.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;

import us.zoom.unite.jsapi.UniteJsApiRegister;

/** webview.closeWebview: raises the close event of the calling web view on its screen. */
public class WebviewCloseApi implements JsApi {
    @Override
    public boolean invoke(@NonNull Fragment fragment, @NonNull String webViewId, @NonNull JSONObject params,
            @NonNull JSONObject response) {
        // A detached fragment cannot hand out ViewModels, so the call reports failure instead of
        // reaching the provider.
        if (!fragment.isAdded()) {
            return false;
        }
        new ViewModelProvider(fragment).get(JsEventViewModel.class)
                .getEvent(UniteJsApiRegister.CLOSE_WEBVIEW).setValue(webViewId);
        return true;
    }
}
