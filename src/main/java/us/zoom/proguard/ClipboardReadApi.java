/*
 * Reads the primary clip for a web view's JS bridge call and puts it into the response object. A
 * true result means the call was handled. It returns false, and writes nothing, when the fragment
 * has no context or no clipboard service.
 */
package us.zoom.proguard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

/** clipboard.read: answers the clipboard's text as response.text ("" when it holds none). */
public class ClipboardReadApi implements JsApi {
    @Override
    public boolean invoke(@NonNull Fragment fragment, @NonNull String webViewId, @NonNull JSONObject params,
            @NonNull JSONObject response) throws JSONException {
        Context context = fragment.getContext();
        ClipboardManager clipboard = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read. coerceToText also turns a URI or intent item into text, so
        // a clip that isn't plain text can still yield a string.
        CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(context) : null;
        response.put("text", text == null ? "" : text.toString());
        return true;
    }
}
