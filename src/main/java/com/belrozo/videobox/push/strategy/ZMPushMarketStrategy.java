/*
 * Shows marketing pushes: execute reads title, body, link and campaignId from the data map and
 * passes them, with title and body wrapped in a NotificationText, to MarketingPushHandler. Its
 * server push tag is marketingPush.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import us.zoom.proguard.MarketingPushHandler;
import us.zoom.proguard.NotificationData;
import us.zoom.proguard.PushPayload;

public class ZMPushMarketStrategy extends ZMPushBaseStrategy {

    private static final long serialVersionUID = 1L;

    @Override
    public void execute(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage) {
        Map<String, String> map = pushPayload.getData();
        String title = map.get("title");
        String body = map.get("body");
        String link = map.get("link");
        String campaignId = map.get("campaignId");
        // Missing keys are passed on as null; no field is checked here.
        MarketingPushHandler.show(context, link, campaignId, new NotificationData.NotificationText(title, body));
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "marketingPush";
    }
}
