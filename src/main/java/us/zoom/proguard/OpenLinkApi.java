package us.zoom.proguard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/** common.openLinkInBrowser: opens params.url (http or https) in the browser. */
public class OpenLinkApi implements JsApi {
    @Override
    public boolean invoke(@NonNull Fragment fragment, @NonNull String webViewId, @NonNull JSONObject params,
            @NonNull JSONObject response) {
        String url = params.optString("url");
        Context context = fragment.getContext();
        if (context == null || !(url.startsWith("https://") || url.startsWith("http://"))) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the start succeed from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to open the link, the call returns false instead of throwing.
            return false;
        }
        return true;
    }
}
