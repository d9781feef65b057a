/*
 * Drives booking pushes through the FCM service end to end. Each push's data carries a notice JSON
 * and a scheduler URL, and the service posts a notification for it. The test then replays that
 * notification's saved tap intent in a SimpleActivity and checks that the booking web view loads
 * the pushed URL. The second test sends two pushes to one service and checks that each notice
 * keeps its own URL rather than sharing the last one pushed.
 */
package com.belrozo.videobox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.login.SignInSupport;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.booking.ZmBookingFragment;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * Job WEBAPPS-9: a booking push posts its notice; tapping it opens the booking page, which loads the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingPushTest {
    @Test
    public void bookingNoticeOpensTheBookingPage() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("notification", "{\"title\":\"New booking\",\"body\":\"Ana booked 10:00\"}");
        data.put("bookingSchedulerInfo", "{\"url\":\"https://localhost/scheduler/booking/42\"}");
        ZMFirebaseMessagingService service = Robolectric.setupService(ZMFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());

        // Robolectric's shadow records every notification posted in this sandbox, so a count of
        // exactly one means the push produced a single notice.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // The saved intent is what the PendingIntent would deliver on a tap, so the page can be
        // built without a real tap.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ZmBookingFragment.class.getName(), tap.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, tap).setup().get();
        // Runs queued main-thread work so the fragment's web view exists and has loaded its URL
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ZmSafeWebView webView = SignInSupport.findWebView(page.findViewById(android.R.id.content));
        assertNotNull(webView);
        assertEquals("https://localhost/scheduler/booking/42", shadowOf(webView).getLastLoadedUrl());
    }

    /** Two booking pushes; each notice's tap opens its own booking, not the last one pushed. */
    @Test
    public void eachBookingNoticeOpensItsOwnBooking() {
        Application app = RuntimeEnvironment.getApplication();
        ZMFirebaseMessagingService service = Robolectric.setupService(ZMFirebaseMessagingService.class);
        for (String id : new String[] {"41", "42"}) {
            Map<String, String> data = new HashMap<>();
            data.put("notification", "{\"title\":\"New booking\",\"body\":\"Booking " + id + "\"}");
            data.put("bookingSchedulerInfo", "{\"url\":\"https://localhost/scheduler/booking/" + id + "\"}");
            service.onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());
        }

        // Active notifications carry their tag, and the loop below compares each tag with the
        // loaded URL, so each booking notice must be tagged with its own booking URL.
        StatusBarNotification[] posted = app.getSystemService(NotificationManager.class).getActiveNotifications();
        assertEquals(2, posted.length);
        for (StatusBarNotification notice : posted) {
            Intent tap = shadowOf(notice.getNotification().contentIntent).getSavedIntent();
            SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, tap).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ZmSafeWebView webView = SignInSupport.findWebView(page.findViewById(android.R.id.content));
            // With two notices tagged …/booking/41 and …/booking/42, a tap intent reused from the
            // last push would load …/42 for both and fail here.
            assertEquals(notice.getTag(), shadowOf(webView).getLastLoadedUrl());
        }
    }
}
