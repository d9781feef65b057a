/*
 * Shows a fax notification when a phone-fax push carries a non-blank "mb" value. The body text
 * combines the sender's "fromName" and "fromFaxNumberE123" into a localized message under the
 * app's full name as title.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import us.zoom.proguard.PushPayload;
import us.zoom.proguard.NotificationData;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class ZMPushNewFaxStrategy extends ZMPushBaseStrategy{

    private static final String LOG_TAG = "ZMPushNewFaxStrategy";
    private static final long serialVersionUID = 1L;

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload pushPayload, @NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = pushPayload.getData();
        String accountId = data.get("mb");
        // A blank or missing "mb" value produces no notification and no log.
        if (!StringUtils.isBlank(accountId)) {
            ZMFirebaseMessagingService.logger.info(LOG_TAG, ", onSipNewFaxReceived, mb:" + accountId);
            String title = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_app_full_name);
            String faxName = data.get("fromName") + " " + data.get("fromFaxNumberE123");
            String context1 = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pbx_fax_notification_new_fax_914484, faxName);
            // A fixed session id is used for every fax notification, whatever the sender.
            NotificationMgr.showFaxNotification(context, "faxSessionTempNullJid", new NotificationData.NotificationText(title, context1));
        }
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "phoneFax";
    }
}
