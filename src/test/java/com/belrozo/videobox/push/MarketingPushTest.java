package com.belrozo.videobox.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belrozo.videobox.SimpleActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.PushPayload;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-17: a marketing push posts a notice; tapping it opens the campaign's page full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingPushTest {
    @Test
    public void marketingPushPostsNoticeThatOpensCampaignPage() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("marketingPush", "1");
        data.put("title", "Spring webinar");
        data.put("body", "Join the product tour");
        data.put("link", "https://localhost/campaign/7");
        data.put("campaignId", "c7");
        ZMPushMarketStrategyGroup group = new ZMPushMarketStrategyGroup();
        group.init();
        group.handlePush(app, new PushPayload(data), new RemoteMessage.Builder("push@localhost").setData(data).build());

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notice = posted.get(0);
        assertEquals("Spring webinar", notice.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.findViewById(R.id.market_notice_webview_page);
        assertEquals("https://localhost/campaign/7", shadowOf(web).getLastLoadedUrl());
    }
}
