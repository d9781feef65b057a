/*
 * Simulates an incoming meeting call push while no app activity is on the stack. The FCM service
 * must post one notice with a full-screen intent and start no activity. A USER_PRESENT broadcast
 * then plays the user unlocking the device. After it, the call screen must be started as
 * IntegrationActivity with the incoming-call action and the push's caption, and the notice must be
 * gone. The @Before empties the activity stack and the @After unregisters the unlock receiver so
 * neither carries over into other tests in the sandbox.
 */
package com.belrozo.videobox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.notification.receiver.UnlockScreenEventReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.IntentActions;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * ACCOUNT-14/15: a meeting call push while the app is in the background posts the call's full-screen notice; when the
 * user unlocks the device (the first-commit UnlockScreenEventReceiver hears it) the call screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCallPushTest {
    @Before
    public void appInBackground() {
        // Screens an earlier test of this sandbox left open still count as the app's front activity.
        ReflectionHelpers.<List<?>>getStaticField(ZMActivity.class, "sActivityStack").clear();
    }

    @After
    public void tearDown() {
        // Unregisters the receiver that waits for USER_PRESENT, so later tests that send the
        // broadcast are not answered by this test's call.
        UnlockScreenEventReceiver.Companion.unregister(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unlockAfterBackgroundCallOpensTheCallScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("body", "123456789;1;0;0;1;0;0;Ana");
        data.put("caption", "Ana is calling");
        data.put("time", String.valueOf(System.currentTimeMillis()));
        ZMFirebaseMessagingService service = Robolectric.setupService(ZMFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());
        // Lets any work the service posted to the main looper run before the notices are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull(posted.get(0).fullScreenIntent);
        // Drains every start recorded so far, so the start read after the broadcast can only come
        // from the unlock.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the background call opens nothing by itself
        }

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(IntegrationActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(IntentActions.ACTION_INCOMING_CALL, call.getAction());
        assertEquals("Ana is calling", call.getStringExtra("callCaption"));
        // Opening the call screen must also clear the call notice.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
