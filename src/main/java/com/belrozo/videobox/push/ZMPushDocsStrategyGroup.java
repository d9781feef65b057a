/*
 * Handles document pushes. Every payload goes to the DOCS entry's strategy regardless of its tags.
 * First, telemetry reports whether the workspace notification channel is enabled.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushDocsEntry;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.PushPayload;
import us.zoom.telemetry.jni.TelemetryHelper;

public class ZMPushDocsStrategyGroup extends ZMPushBaseStrategyGroup {
    private static final String TAG = "ZMPushDocsStrategyGroup";
    private static final long serialVersionUID = 1L;

    @Override
    public void handlePush(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage
    ) {
        Logger2.info(TAG, "handlePush: ");

        // The channel is checked on each push, so the reported value follows the current setting.
        boolean enabled = NotificationMgr.isNotificationChannelEnabled(context, NotificationMgr.getWorkspaceChannelId());
        TelemetryHelper.getInstance().sendDocsClientMetricsV2(20, 77,  312, enabled ? 1 : 0);

        Logger2.info(TAG, "Channel ZoomWorkSpace isNotificationEnabled =" + enabled);

        TelemetryHelper.getInstance().sendDocsClientInteractV2Event(2295, 501, 348, 1004,  2);
        // The strategy list built by init is not consulted here. Unlike the other groups, no
        // recovery-to-auto-login check follows execute.
        ZMPushDocsEntry.DOCS.getExecuteStrategy().execute(context, pushPayload, remoteMessage);
    }

    @Override
    public void init() {
        Logger2.info(TAG, "init: ");
        ZMPushDocsEntry[] values = ZMPushDocsEntry.values();
        // Clearing keeps a repeated init from duplicating entries. The lists still back
        // getServerPushTagList even though handlePush ignores them.
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushDocsEntry value : values) {
            ZMPushBaseStrategy zmPushBaseStrategy = value.getExecuteStrategy();
            zmPushBaseStrategy.init();
            serverPushTagList.add(zmPushBaseStrategy.getServerPushTag());
            strategyList.add(zmPushBaseStrategy);
        }
    }
}
