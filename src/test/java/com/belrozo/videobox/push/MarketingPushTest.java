/*
 * Sends four marketing pushes through the FCM service: two with one campaign id, one with another
 * id, and one with an empty id and no title or body. Only notices on the general channel are
 * counted, and there must be exactly two. Each notice's tap intent is replayed in a
 * SimpleActivity, and its campaign web view must load the link that matches the notice's tag.
 */
package com.belrozo.videobox.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.webkit.WebView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-17: a marketing push posts a notice; tapping it opens the campaign's page full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingPushTest {
    /** Two campaigns' pushes (one again) and an empty push; each notice opens its own campaign's page. */
    @Test
    public void marketingPushPostsNoticeThatOpensCampaignPage() {
        Application app = RuntimeEnvironment.getApplication();
        ZMFirebaseMessagingService service = Robolectric.setupService(ZMFirebaseMessagingService.class);
        // Two notices out of four pushes means the repeated c7 must end in one notice and the
        // empty entry, which lacks title and body, must post none.
        for (String campaign : new String[] {"c7", "c8", "c7", ""}) {
            Map<String, String> data = new HashMap<>();
            data.put("marketingPush", "1");
            if (!campaign.isEmpty()) {
                data.put("title", "Spring webinar");
                data.put("body", "Join the product tour");
            }
            // For the empty campaign the link ends in a bare slash.
            data.put("link", "https://localhost/campaign/" + campaign);
            data.put("campaignId", campaign);
            service.onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());
        }

        // the app's other notices (its meeting service's, when it starts first in the process) are not the pushes'
        List<StatusBarNotification> posted = Arrays.stream(app.getSystemService(NotificationManager.class).getActiveNotifications())
                .filter(n -> NotificationMgr.CHANNEL_GENERAL.equals(n.getNotification().getChannelId())).collect(Collectors.toList());
        assertEquals(2, posted.size());
        for (StatusBarNotification notice : posted) {
            assertEquals("Spring webinar", notice.getNotification().extras.getString(Notification.EXTRA_TITLE));
            Intent tap = shadowOf(notice.getNotification().contentIntent).getSavedIntent();
            SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, tap).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView web = page.findViewById(R.id.market_notice_webview_page);
            assertEquals("https://localhost/campaign/" + notice.getTag(), shadowOf(web).getLastLoadedUrl());
        }
    }
}
