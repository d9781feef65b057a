/*
 * Completes one Flutter MethodChannel result in two roles: as a send callback it returns a sent
 * message as the string from w.b, and through p0.a and q0.u it receives a Location or an error. A
 * location is passed to Ta.I_2.v and the returned HashMap is sent as the success value. An error
 * is sent with its toString as the code and toDescription as the message.
 */
package flutter.bridge;

import android.location.Location;

import com.norroria.api.SendMessageCallback;
import com.norroria.api.models.ChatMessage;
import com.norroria.flycommons.LogMessage;
import com.norroria.shadow.stetho.inspector.protocol.module.w;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;

public final class LocationMessageCallback implements SendMessageCallback, p0.a, q0.u {

    /**
     * Only read by b to pick a switch branch, and both branches send the same error.
     */
    public final int type;
    public final Result result;

    public LocationMessageCallback(int type, Result result) {
        this.type = type;
        this.result = result;
    }

    @Override
    public void a(Location location) {
        HashMap map = Ta.I_2.v(location);
        this.result.success(map);
    }

    @Override
    public void b(p0.b_2 error) {
        switch (this.type) {
            case 2:
                this.result.error(error.toString(), error.toDescription(), null);
                break;
            default:
                this.result.error(error.toString(), error.toDescription(), null);

        }
    }

    @Override
    public void onResponse(boolean z, Throwable throwable, ChatMessage chatMessage) {
        MethodChannel.Result typeReference;
        // The message is logged before the null check, so a null message is logged too and then
        // reported as "message not available".
        if (z) {
            LogMessage.d("MediaCompression Manual", "sendMediaMessage message: " + chatMessage);
            if (chatMessage != null) {
                typeReference = this.result;
                String jsonString = w.b(chatMessage);
                typeReference.success(jsonString);
                return;
            }
            this.result.error("500", "message not available", throwable);
            return;
        }
        // A failure with no throwable or no message sends an empty string as the error message.
        String message = throwable != null ? throwable.getMessage() : null;
        typeReference = this.result;
        typeReference.error("500", message != null ? message : "", throwable);
    }
}
