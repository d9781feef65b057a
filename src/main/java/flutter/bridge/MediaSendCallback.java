/*
 * Completes a Flutter MethodChannel result with the Gson JSON of a sent media message, or with
 * error "500" when sending failed or gave no message.
 */
package flutter.bridge;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel.Result;

public final class MediaSendCallback implements SendMessageCallback {

    public final Result result;

    public MediaSendCallback(Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable th, ChatMessage chatMessage) {
        if (z && chatMessage != null) {
            this.result.success(new Gson().toJson(chatMessage));
        } else {
            // A null throwable gives a null error message.
            this.result.error("500", th != null ? th.getMessage() : null, th);
        }
    }
}
