package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.util.NotificationMgr;

import org.json.JSONObject;

import java.util.Map;

/**
 * An events push: "zoom-event-internal-data" is a JSON document with the event's name, a message and a link
 * to it; the push's title/body, when present, win.
 */
public final class ZoomEventHandler {
    private static final String TAG = "ZoomEventHandler";

    private ZoomEventHandler() {
    }

    public static void handle(@Nullable Context context, @Nullable Map<String, String> data) {
        if (context == null || data == null) {
            return;
        }
        String title = data.get("title");
        String body = data.get("body");
        String url = null;
        String eventId = null;
        try {
            String internal = data.get("zoom-event-internal-data");
            if (!StringUtils.isEmpty(internal)) {
                JSONObject json = new JSONObject(internal);
                if (StringUtils.isEmpty(title)) {
                    title = json.optString("eventName", null);
                }
                if (StringUtils.isEmpty(body)) {
                    body = json.optString("message", null);
                }
                url = json.optString("url", null);
                eventId = json.optString("eventId", null);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "bad events push: " + e.getMessage());
        }
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(body)) {
            return;
        }
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_GENERAL, NotificationMgr.ID_ZOOM_EVENT, eventId,
                title, body, url);
    }
}
