package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;

/**
 * Avaya telephony pushes (under "avayaPush"). Avaya and Mitel are both third-party phone systems
 * behind the same integration (CmmPSINosManager) and send the same event document (new call, call
 * cancel, new voicemail), so the Mitel parser handles them.
 */
public class ZMPushAvayaCallStrategy extends ZMPushMitelCallStrategy {
    private static final String LOG_TAG = "ZMPushAvayaCallStrategy";
    private static final long serialVersionUID = 1L;

    @Override
    public void execute(@Nullable Context context, @NonNull PushPayload pushPayload, @NonNull RemoteMessage remoteMessage) {
        initMainBoardInStrategy();
        Map<String, String> data = pushPayload.getData();
        String avayaPush = data.get(getServerPushTag());
        String time = data.get("time");
        if (!StringUtils.isEmpty(avayaPush) && avayaPush.contains("content") && time != null) {
            try {
                parseMitelTelephony(context, avayaPush, Long.parseLong(time));
            } catch (NumberFormatException e) {
                ZMFirebaseMessagingService.logger.info(LOG_TAG, e.getMessage());
            }
        }
        ZMFirebaseMessagingService.logger.info(LOG_TAG, "execute avayaPush finish");
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "avayaPush";
    }
}
