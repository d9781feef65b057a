/*
 * Completes a Flutter MethodChannel result after a caption edit, with the edited message as Gson
 * JSON on success or error code "500" otherwise.
 */
package flutter.bridge;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel.Result;

public final class CaptionEditCallback implements SendMessageCallback {

    public final Result result;

    public CaptionEditCallback(Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable throwable, ChatMessage chatMessage) {
        // A true flag with a null message still fails, with fixed text; a false flag reports the
        // throwable's message, which is null when the throwable is null.
        if (z) {
            if (chatMessage != null) {
                this.result.success(new Gson().toJson(chatMessage));
            } else {
                this.result.error("500", "Error while editing caption text", throwable);
            }
        } else {
            this.result.error("500", throwable != null ? throwable.getMessage() : null, throwable);
        }
    }
}
