/*
 * Completes a Flutter MethodChannel result after a message edit, with the edited message as Gson
 * JSON on success or error code "500" otherwise.
 */
package flutter.bridge;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel.Result;

public final class MessageEditCallback implements SendMessageCallback {

    public final Result result;

    public MessageEditCallback(Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable th, ChatMessage chatMessage) {
        // A true flag with a null message fails with fixed text; a false flag passes the
        // throwable's message, null when there is no throwable.
        if (z) {
            if (chatMessage != null) {
                this.result.success(new Gson().toJson(chatMessage));
            } else {
                this.result.error("500", "Error while editing message", th);
            }
        } else {
            this.result.error("500", th != null ? th.getMessage() : null, th);
        }
    }
}
