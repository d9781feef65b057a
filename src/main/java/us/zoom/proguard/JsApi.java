package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One JS function the unite container answers itself (UniteJsApiRegister). It reads the call's params, does the
 * work for the page's screen and fills the response; true when the call succeeded.
 */
public interface JsApi {
    boolean invoke(@NonNull Fragment fragment, @NonNull String webViewId, @NonNull JSONObject params,
            @NonNull JSONObject response) throws JSONException;
}
