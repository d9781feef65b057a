/*
 * Collects the fields of a one-time-code push, including device, browser, location, operation
 * time, sender and code, and passes them to the OTP notification. Only "operateTime" is converted,
 * to epoch milliseconds; the other fields are passed as read, possibly null.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;

public class ZMPushOTPStrategy extends ZMPushBaseStrategy {

    private static final String LOG_TAG = "ZMPushOTPStrategy";
    private static final long serialVersionUID = 1L;

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload pushPayload, @NonNull RemoteMessage remoteMessage) {
        ZMFirebaseMessagingService.logger.info(LOG_TAG, "onOTPNotiMsgReceived");
        Map<String, String> data = pushPayload.getData();
        String os = data.get("os");
        String browser = data.get("browser");
        String location = data.get("location");
        long operatorTime = 0L;
        try {
            // A missing value becomes a safe string before parsing; a missing or non-numeric time
            // is swallowed and leaves operatorTime at 0.
            operatorTime = Long.parseLong(StringUtils.safeString(data.get("operateTime")));
        } catch (Exception ignored){

        }
        String from = data.get("from");
        String otpCode = data.get("code");
        NotificationMgr.showOtpNotification(context, os, browser, location, operatorTime, otpCode, from);
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "otp";
    }
}
