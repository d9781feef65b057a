/*
 * Completes a Flutter MethodChannel result for a forwarded message, with the message as Gson JSON
 * when the send succeeded and returned one, and error "500" otherwise.
 */
package flutter.bridge;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel.Result;

public final class ForwardMessageCallback implements SendMessageCallback {

    public final Result result;

    public ForwardMessageCallback(Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable th, ChatMessage chatMessage) {
        if (z) {
            if (chatMessage != null) {
                this.result.success(new Gson().toJson(chatMessage));
            } else {
                this.result.error("500", "message not available", th);
            }
        } else {
            // On failure, a missing throwable or a null message becomes an empty string, so the
            // error message sent here is never null.
            String message = th != null ? th.getMessage() : null;
            this.result.error("500", message != null ? message : "", th);
        }
    }
}
