/*
 * Builds a chat notification from a push carrying sender id, name, message body and badge. It
 * takes the intent behind the notice's first action and checks that it targets
 * IMNotificationActionReceiver. It then attaches typed reply text the way the system's
 * remote-input UI would and clears the active network. Finally it calls the receiver directly and
 * expects the newest posted notification to carry the send-failed text.
 */
package com.belrozo.videobox.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.notification.receiver.IMNotificationActionReceiver;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.ReplyKeys;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-15 (notification actions): a chat notice's Reply reaches the action receiver; without a network the
 * reply fails at once and the notice says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReplyTest {
    @Test
    public void replyWithoutNetworkShowsSendFailed() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("senderid", "ana@xmpp.localhost");
        data.put("sendername", "Ana");
        data.put("mb", "See you at ten");
        data.put("badge", "1");
        Robolectric.setupService(ZMFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Index 0 relies on the push having posted the chat notice as the first notification.
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        Notification.Action reply = notice.actions[0];
        Intent replyIntent = shadowOf(reply.actionIntent).getSavedIntent();
        assertEquals(IMNotificationActionReceiver.class.getName(), replyIntent.getComponent().getClassName());

        Bundle typed = new Bundle();
        typed.putCharSequence(ReplyKeys.getTextReplyKey(), "On my way");
        // The result is stored under the key from ReplyKeys, so "On my way" travels in the intent
        // the same way a reply typed on the notice would.
        RemoteInput.addResultsToIntent(new RemoteInput[] {new RemoteInput.Builder(ReplyKeys.getTextReplyKey()).build()},
                replyIntent, typed);
        // A null active network makes the device look offline, which is what should drive the
        // immediate failure.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new IMNotificationActionReceiver().onReceive(app, replyIntent);

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The newest entry is read rather than a fixed index, so the check holds whether the
        // failure updates the chat notice or posts another one.
        Notification failed = posted.get(posted.size() - 1);
        assertNotNull(failed);
        assertEquals(app.getString(R.string.zm_hint_msg_send_failed),
                String.valueOf(failed.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
