package flutter.bridge;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.norroria.flycommons.LogMessage;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel.Result;

public final class FileMessageCallback implements SendMessageCallback {

    public final ChatMethodHandler compressor;
    public final Result result;

    public FileMessageCallback(ChatMethodHandler chatMethodHandler, Result result) {
        this.compressor = chatMethodHandler;
        this.result = result;
    }

    @Override
    public final void onResponse(boolean z, Throwable th, ChatMessage chatMessage) {
        // Every failure reports the same fixed text, and the throwable is not forwarded. On
        // success the Gson JSON of the message is logged and then sent.
        if (!z || chatMessage == null) {
            this.result.error("500", "File Message sent Failed", null);
        } else {
            LogMessage.d("#FlyChatMethods", new Gson().toJson(chatMessage));
            this.result.success(new Gson().toJson(chatMessage));
        }
    }
}
