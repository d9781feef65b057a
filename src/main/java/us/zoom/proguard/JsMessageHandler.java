package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Answers a message a page posted (its JSON text). */
public interface JsMessageHandler {
    @NonNull
    JsResponse handleJsMessage(@NonNull String jsCallMessage);
}
