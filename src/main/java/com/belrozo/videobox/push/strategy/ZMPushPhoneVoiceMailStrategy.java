/*
 * Turns a voicemail push into a voicemail notification. The badge entry is parsed as the count,
 * and the voiceMail entry must read true. Both mb and sendername must be non-blank before anything
 * is shown, and an anonymous sender is replaced by a localized display name.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import us.zoom.proguard.NotificationData;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class ZMPushPhoneVoiceMailStrategy extends ZMPushBaseStrategy {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushPhoneVoiceMail";

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload notification,
            @NonNull RemoteMessage message) {
        Map<String, String> data = notification.getData();

        String badgeStr = data.get("badge");
        // The count stays 0 when the badge is blank or not an integer; a non-integer badge is only
        // logged.
        int count = 0;
        if (!StringUtils.isBlank(badgeStr)) {
            try {
                count = Integer.parseInt(badgeStr);
            } catch (Exception e) {
                ZMFirebaseMessagingService.logger.info(TAG, "onSipNewVoiceMailReceived exception:" + badgeStr);
            }
        }

        String isVoicePushStr = data.get(getServerPushTag());
        ZMFirebaseMessagingService.logger.info(TAG, "voice badge:" + isVoicePushStr);

        boolean isVoicePush = false;
        try {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a missing
            // entry gives false and no notification.
            isVoicePush = Boolean.parseBoolean(isVoicePushStr);
        } catch (Exception e) {

        }

        if (isVoicePush) {
            String msgBody = data.get("mb");
            String senderName = data.get("sendername");
            if (!StringUtils.isBlank(msgBody) && !StringUtils.isBlank(senderName)) {
                ZMFirebaseMessagingService.logger.info(TAG,
                        "voice badge:" + isVoicePushStr + ",sender:" + senderName + ",mb:" + msgBody);

                // The replaced name is used both as the notification title and in the identifier
                // below.
                if (PhoneNumberFormatter.isAnonymousNumber(senderName)) {
                    Context ctx = VideoBoxApplication.getNonNullInstance();
                    senderName = ctx.getString(R.string.zm_sip_anonymous_display_name_778065);
                }

                NotificationData.NotificationText text =
                        new NotificationData.NotificationText(
                                senderName,
                                msgBody);

                // The identifier joins the possibly replaced sender name with the raw badge text,
                // e.g. "Front Desk" and "3" give "Front Desk3". A missing badge contributes the
                // text null.
                NotificationMgr.showVoiceMailNotification(context, count, senderName + badgeStr, text);
            }
        }
    }

    @Override
    @NonNull
    public String getServerPushTag() {
        return "voiceMail";
    }

}
