package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.NotificationMgr;

import org.json.JSONObject;

import java.util.Map;

/**
 * A mail push: "mail-internal-data" is a JSON document with the mail's subject, sender and a link
 * to open it; the push's title/body, when present, win.
 */
public final class MailPushHandler {
    private static final String TAG = "MailPushHandler";

    private MailPushHandler() {
    }

    public static void handle(@Nullable Context context, @Nullable Map<String, String> data) {
        show(context, data, "mail-internal-data", "from", "subject", "threadId", NotificationMgr.CHANNEL_MESSAGES,
                NotificationMgr.ID_MAIL);
    }

    /**
     * Shows a push whose dataKey entry is a JSON document with the notice's title, body and tag under
     * the given names and its link under "url"; the push's title/body, when present, win.
     */
    static void show(@Nullable Context context, @Nullable Map<String, String> data, @NonNull String dataKey,
            @NonNull String titleName, @NonNull String bodyName, @NonNull String tagName, @NonNull String channelId,
            int id) {
        if (context == null || data == null) {
            return;
        }
        String title = data.get("title");
        String body = data.get("body");
        String url = null;
        String tag = null;
        try {
            String internal = data.get(dataKey);
            if (!StringUtils.isEmpty(internal)) {
                JSONObject json = new JSONObject(internal);
                if (StringUtils.isEmpty(title)) {
                    title = json.optString(titleName, null);
                }
                if (StringUtils.isEmpty(body)) {
                    body = json.optString(bodyName, null);
                }
                url = json.optString("url", null);
                tag = json.optString(tagName, null);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "bad " + dataKey + " push: " + e.getMessage());
        }
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(body)) {
            return;
        }
        NotificationMgr.showNotification(context, channelId, id, tag, title, body, url);
    }
}
