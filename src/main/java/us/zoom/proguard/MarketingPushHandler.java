package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.util.NotificationMgr;

/** A marketing push: a notification that opens the campaign's page as a notice. */
public final class MarketingPushHandler {
    private static final String TAG = "MarketingPushHandler";

    private MarketingPushHandler() {
    }

    public static void show(@Nullable Context context, @Nullable String link, @Nullable String campaignId,
            @Nullable NotificationData.NotificationText text) {
        if (context == null || text == null || (StringUtils.isEmpty(text.getTitle()) && StringUtils.isEmpty(text.getContent()))) {
            Logger2.info(TAG, "empty marketing push ignored");
            return;
        }
        // A tap shows the campaign's page as a full-screen notice (MarketNoticeFullScreenFragment).
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_GENERAL, NotificationMgr.ID_MARKETING,
                campaignId, text.getTitle(), text.getContent(),
                StringUtils.isEmpty(link) ? null : MarketNoticeDelegate.buildFullScreenIntent(context, link, campaignId));
    }
}
