/*
 * Handles a phone-message push by collecting sender and body fields from the data map and posting
 * a phone-message notification keyed by the message id. When loc-key contains a %1$@, %2$@ or %3$@
 * placeholder and loc-args holds a non-empty JSON array, the body is rebuilt by formatting loc-key
 * with those arguments. Otherwise the mb field is used unchanged. It reports that no automatic
 * re-login is needed and accepts a nullable context.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import us.zoom.proguard.NotificationHelper;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;

public class ZMPushPhoneMessageStrategy extends ZMPushBaseStrategy {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushPhoneMessageParseStrategy";

    @Override
    @NonNull
    public String getServerPushTag() {
        return "phoneMessage";
    }

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    @Override
    public void execute(@Nullable Context context, @NonNull PushPayload notification,
            @NonNull RemoteMessage message) {
        Map<String, String> data = notification.getData();

        if (!data.containsKey(getServerPushTag())) {
            return;
        }

        ZMFirebaseMessagingService.logger.info(TAG, "[PBX] On received new message");
        MemLogEx.memlog("2HZESvmjxlw", 1001, 2,
                "ZMFirebaseMessagingService->ZMPushPhoneMessageStrategy.execute: [PBX]received new message",
                ", messageId=",
                StringUtils.safeString(message.getMessageId()),
                ", priority=", message.getPriority(), ", original=", message.getOriginalPriority());

        // The value stored under the tag key serves as the message id handed to the notification.
        String messageId = data.get(getServerPushTag());
        String senderId = data.get("senderid");
        String senderName = data.get("sendername");
        String messageBody = data.get("mb");

        String key = data.get("loc-key");
        String args = data.get("loc-args");
        // Fill the %N$@ placeholders of loc-key with loc-args
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(args)) {
            try {
                MemLogEx.memlog("2HZESvmjxlx", 1001, 2,
                        "ZMPushPhoneMessageStrategy.execute:The message received from a group");
                // Only placeholders numbered 1 to 3 count; a key without one keeps the original mb
                // body.
                Pattern p = Pattern.compile("%[123][$]@");
                Matcher m = p.matcher(key);
                boolean isGroupMsg = false;
                if (m.find()) {
                    isGroupMsg = true;
                }
                JSONArray a = new JSONArray(args);

                if (isGroupMsg) {
                    int count = a.length();
                    // An empty args array also leaves the mb body in place.
                    if (count > 0) {
                        Object[] objArray = new Object[count];
                        for (int i = 0; i < count; ++i) {
                            objArray[i] = a.get(i);
                        }
                        // Positional markers become plain %s, so arguments are used in array order
                        // whatever their number. For example "%2$@ from %1$@" with
                        // ["Team","Hello"] yields "Team from Hello".
                        key = key.trim().replaceAll("%[123][$]@", "%s");
                        // String.format ignores surplus array elements. Too few elements make it
                        // throw before the assignment, so the catch keeps the mb body.
                        messageBody = String.format(key, objArray);
                    }
                }
            } catch (Exception e) {
                ZMFirebaseMessagingService.logger.error(TAG, e, "");
            }
        }

        // context may be null here and is passed through as received.
        NotificationHelper.showPhoneMessageNotification(context, senderId, senderName, messageBody, messageId);

        ZMFirebaseMessagingService.logger.info(TAG, "[PBX] On received new message finish");
    }
}
