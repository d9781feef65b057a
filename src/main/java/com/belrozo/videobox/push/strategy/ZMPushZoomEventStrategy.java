/*
 * Forwards an event push by handing the context and the full data map to the event handler, with
 * no parsing or filtering of its own. getServerPushTag reports zoom-event-internal-data, but
 * execute does not check for that key itself.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.proguard.PushPayload;
import us.zoom.proguard.ZoomEventHandler;

public class ZMPushZoomEventStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    @Override
    @NonNull
    public String getServerPushTag() {
        return "zoom-event-internal-data";
    }

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload notification,
            @NonNull RemoteMessage message) {
        ZoomEventHandler.handle(context, notification.getData());
    }
}
