package us.zoom.proguard;

import android.content.Context;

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
        if (context == null || data == null) {
            return;
        }
        String title = data.get("title");
        String body = data.get("body");
        String url = null;
        String threadId = null;
        try {
            String internal = data.get("mail-internal-data");
            if (!StringUtils.isEmpty(internal)) {
                JSONObject json = new JSONObject(internal);
                if (StringUtils.isEmpty(title)) {
                    title = json.optString("from", null);
                }
                if (StringUtils.isEmpty(body)) {
                    body = json.optString("subject", null);
                }
                url = json.optString("url", null);
                threadId = json.optString("threadId", null);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "bad mail push: " + e.getMessage());
        }
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(body)) {
            return;
        }
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_MESSAGES, NotificationMgr.ID_MAIL, threadId,
                title, body, url);
    }
}
