/*
 * Handles a call-transfer push whose transferPayload entry is a JSON object. The object's
 * transferEventType selects a notification mode: process becomes 1 and autoCancel becomes 0. Its
 * sessionId becomes the message id, and the raw payload string, sender name and mb body are passed
 * to the transfer notification. Any other event type posts nothing.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.proguard.NotificationHelper;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;

public class ZMPushPhoneTransferPayloadStrategy extends ZMPushBaseStrategy {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushPhoneTransferPayload";

    @Override
    @NonNull
    public String getServerPushTag() {
        return "transferPayload";
    }

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload notification,
            @NonNull RemoteMessage message) {
        ZMFirebaseMessagingService.logger.info(TAG, "[PBX] On received transfer event start");

        Map<String, String> data = notification.getData();

        String messageBody = data.get("mb");
        String senderName = data.get("sendername");
        String transferPayload = data.get(getServerPushTag());

        // A missing or empty payload returns before the finish log is written.
        if (StringUtils.isEmpty(transferPayload)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(transferPayload);
            // getString throws JSONException when either field is absent; that skips the
            // notification but still reaches the finish log.
            String eventType = jsonObject.getString("transferEventType");
            String messageId = jsonObject.getString("sessionId");

            // -1 marks an unrecognized event type; for example
            // {"transferEventType":"process","sessionId":"s1"} yields 1 and message id s1.
            int transEventType = -1;
            if (StringUtils.isSameString(eventType, "process")) {
                transEventType = 1;
            } else if (StringUtils.isSameString(eventType, "autoCancel")) {
                transEventType = 0;
            }
            if (transEventType != -1) {
                // The whole original payload string is passed on, not only the two fields read
                // here.
                NotificationHelper.showTransferNotification(context, messageId, transferPayload, senderName, messageBody, transEventType);
            }
        } catch (JSONException e) {
            ZMFirebaseMessagingService.logger.error(TAG, e, "");
        }

        ZMFirebaseMessagingService.logger.info(TAG, "[PBX] On received transfer event finish");
    }

}
