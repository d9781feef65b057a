/*
 * Handles document push messages: execute sends a telemetry event with fixed codes, logs, then
 * passes the payload's data map to NotificationMgr to show a docs notification. Its server push
 * tag is "pushTag", and init only defers to the base class.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.PushPayload;
import us.zoom.telemetry.jni.TelemetryHelper;

public class ZMPushDocsStrategy extends ZMPushBaseStrategy {

    private static final String TAG = "ZMPushDocsStrategy";
    private static final long serialVersionUID = 1;

    @Override
    public void execute(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage) {
        // The five integer arguments are fixed and sent the same way for every docs push.
        TelemetryHelper.getInstance().sendDocsClientInteractV2Event(2210, 501, 348, 1004, 2);
        Logger2.info(TAG, "ZMPushDocsStrategy:execute");
        NotificationMgr.showDocsNotification(context, pushPayload.getData());
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "pushTag";
    }

    @Override
    public void init() {
        super.init();
    }
}
