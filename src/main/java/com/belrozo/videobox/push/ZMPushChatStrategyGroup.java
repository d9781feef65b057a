/*
 * Dispatches chat push payloads. init loads one strategy per ZMPushChatEntry value into the
 * inherited lists, in enum order. handlePush gives the payload to matching strategies in that
 * order and stops at the first one that does not request further handling. The CHAT entry's
 * strategy is the fallback when no strategy stops it.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseNeedNextHandleStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushChatEntry;

import java.util.List;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.PushPayload;

public class ZMPushChatStrategyGroup extends ZMPushBaseStrategyGroup {
    private static final String TAG = "ZMPushChatStrategyGroup";
    private static final long serialVersionUID = 1L;

    /**
     * Runs the CHAT entry's strategy and its auto-login recovery check without looking at the
     * payload's tags.
     */
    public void handleChatDefaultPush(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage
    ) {
        Logger2.info(TAG, "handleChatDefaultPush: ");
        ZMPushBaseStrategy zmPushBaseStrategy = ZMPushChatEntry.CHAT.getExecuteStrategy();
        zmPushBaseStrategy.execute(context, pushPayload, remoteMessage);
        zmPushBaseStrategy.checkIsNeedRecoveryToAutoLogin();
    }

    @Override
    public void handlePush(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage
    ) {
        Logger2.info(TAG, "handlePush: ");
        List<ZMPushBaseStrategy> strategyList = getStrategyList();
        // Example: with tags [X, Y] and a payload carrying only Y, X is skipped and Y executes. If
        // Y is not a need-next strategy, it gets the recovery check and dispatch returns without
        // the fallback.
        for (ZMPushBaseStrategy zmPushBaseStrategy : strategyList) {
            if (pushPayload.containsTag(zmPushBaseStrategy.getServerPushTag())) {
                zmPushBaseStrategy.execute(context, pushPayload, remoteMessage);
                // Only need-next strategies can pass the payload on. Any other match always ends
                // the loop below.
                if (zmPushBaseStrategy instanceof ZMPushBaseNeedNextHandleStrategy) {
                    if (((ZMPushBaseNeedNextHandleStrategy) zmPushBaseStrategy).isNeedNextStrategyHandle()) {
                        Logger2.info(TAG, "handlePush: %s strategy NeedNextStrategyHandle",
                                zmPushBaseStrategy.getServerPushTag());
                        // Skipping ahead also skips this strategy's recovery check. Only the
                        // strategy that finally ends dispatch, or the fallback, gets one.
                        continue;
                    }
                }
                zmPushBaseStrategy.checkIsNeedRecoveryToAutoLogin();
                return;
            }
        }
        // No strategy finished the push, so the default chat strategy handles it
        handleChatDefaultPush(context, pushPayload, remoteMessage);
    }

    @Override
    public void init() {
        Logger2.info(TAG, "init: ");
        ZMPushChatEntry[] values = ZMPushChatEntry.values();
        // Both lists are emptied so init can be called again without duplicates.
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushChatEntry value : values) {
            ZMPushBaseStrategy zmPushBaseStrategy = value.getExecuteStrategy();
            // Init precedes reading the tag. Adding tag and strategy together keeps the lists
            // aligned by index.
            zmPushBaseStrategy.init();
            serverPushTagList.add(zmPushBaseStrategy.getServerPushTag());
            strategyList.add(zmPushBaseStrategy);
        }
    }
}
