/*
 * Writes a string from the JS bridge parameters onto the primary clip, replacing whatever was
 * there. It returns false without touching the clipboard when the fragment has no context, the
 * service is missing or the params have no text key.
 */
package us.zoom.proguard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/** clipboard.write: puts params.text on the clipboard. */
public class ClipboardWriteApi implements JsApi {
    @Override
    public boolean invoke(@NonNull Fragment fragment, @NonNull String webViewId, @NonNull JSONObject params,
            @NonNull JSONObject response) {
        Context context = fragment.getContext();
        ClipboardManager clipboard = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !params.has("text")) {
            return false;
        }
        // optString gives the value's string form, so a number or boolean under text is written as
        // text. The clip label is always "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", params.optString("text")));
        return true;
    }
}
