/*
 * Sends one chat data push, with sender id, sender name, message body and badge count, through the
 * FCM service and checks the posted notice's text. Only a contains check is made, so a sender
 * prefix or other wording around the body still passes.
 */
package com.belrozo.videobox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job ACCOUNT (push): a chat message push reaches the FCM service, the dispatcher hands it to the chat
 * strategy, which posts the message's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {
    @Test
    public void chatMessagePushPostsNotice() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("senderid", "ana@xmpp.localhost");
        data.put("sendername", "Ana");
        data.put("mb", "See you at ten");
        data.put("badge", "1");
        ZMFirebaseMessagingService service = Robolectric.setupService(ZMFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // The text extra may be a styled CharSequence, so it is turned into a String before the
        // substring check; a missing text becomes the string "null" and fails.
        assertTrue(String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("See you at ten"));
    }
}
