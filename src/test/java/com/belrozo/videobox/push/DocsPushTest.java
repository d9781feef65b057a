/*
 * Skips the FCM service and calls the docs strategy group directly. The group is initialised, then
 * handed the app context, a PushPayload wrapping the data map and a RemoteMessage built from the
 * same map. The single posted notice must carry the push's title and body unchanged.
 */
package com.belrozo.videobox.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.PushPayload;

/**
 * Job ACCOUNT-14 (one route): a docs push goes through the docs group to its strategy, which posts the
 * document's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class DocsPushTest {
    @Test
    public void docsPushPostsDocumentNotice() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("pushTag", "docs-42");
        data.put("title", "Roadmap");
        data.put("body", "Ana mentioned you");
        data.put("url", "https://localhost/docs/42");
        ZMPushDocsStrategyGroup group = new ZMPushDocsStrategyGroup();
        group.init();
        group.handlePush(app, new PushPayload(data), new RemoteMessage.Builder("push@localhost").setData(data).build());

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // getString returns null for a styled CharSequence extra, so these checks also require the
        // title and text to be stored as plain Strings.
        assertEquals("Roadmap", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ana mentioned you", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
