/*
 * Completes a Flutter MethodChannel result with the Gson JSON of the sent message, or with error
 * "500" when sending failed or gave no message.
 */
package flutter.bridge;

import com.google.gson.Gson;
import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;

import io.flutter.plugin.common.MethodChannel.Result;

public final class JsonMessageCallback implements SendMessageCallback {

    public final Result result;

    public JsonMessageCallback(Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable th, ChatMessage chatMessage) {
        if (z && chatMessage != null) {
            // The output follows ChatMessage's own fields.
            this.result.success(new Gson().toJson(chatMessage));
        } else {
            // The error message is null when the throwable is null, for example a true flag with a
            // null message.
            this.result.error("500", th != null ? th.getMessage() : null, th);
        }
    }
}
