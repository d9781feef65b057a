/*
 * Completes a Flutter MethodChannel result with the message as Gson JSON, or error "500" when no
 * message came back.
 */
package flutter.bridge;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel.Result;

public final class MessageResultCallback implements SendMessageCallback {

    public final Result result;

    public MessageResultCallback(Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable th, ChatMessage chatMessage) {
        // The success flag is not read: a non-null message is sent as success even when the flag
        // is false.
        if (chatMessage != null) {
            this.result.success(new Gson().toJson(chatMessage));
        } else {
            this.result.error("500", th != null ? th.getMessage() : null, th);
        }
    }
}
