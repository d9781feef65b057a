package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

/**
 * An events push: "zoom-event-internal-data" is a JSON document with the event's name, a message and a link
 * to it; the push's title/body, when present, win.
 */
public final class ZoomEventHandler {
    private ZoomEventHandler() {
    }

    public static void handle(@Nullable Context context, @Nullable Map<String, String> data) {
        MailPushHandler.show(context, data, "zoom-event-internal-data", "eventName", "message", "eventId",
                NotificationMgr.CHANNEL_GENERAL, NotificationMgr.ID_ZOOM_EVENT);
    }
}
