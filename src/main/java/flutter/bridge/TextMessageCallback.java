/*
 * Completes a Flutter MethodChannel result for a text message: on success it logs the message's
 * Gson JSON and then sends it as the reply, and on failure it logs the throwable and sends error
 * "500".
 */
package flutter.bridge;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.norroria.flycommons.LogMessage;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel.Result;

public final class TextMessageCallback implements SendMessageCallback {

    public final Result result;

    public TextMessageCallback(Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable th, ChatMessage chatMessage) {
        if (z) {
            // toJson is called only for a non-null message, both here for the log and below for the
            // reply.
            LogMessage.d("sendTextMessage", chatMessage != null ? new Gson().toJson(chatMessage) : null);
            if (chatMessage != null) {
                this.result.success(new Gson().toJson(chatMessage));
            }
        } else {
            // The throwable is logged as an error before the reply; a null throwable gives a null
            // error message.
            LogMessage.e("sendTextMessage", th);
            this.result.error("500", th != null ? th.getMessage() : null, th);
        }
    }
}
