/*
 * Base for push strategy groups. It holds parallel lists of server push tags and strategies, which
 * a subclass fills in init. Its default dispatch runs every strategy whose tag the payload
 * contains.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.PushPayload;

public abstract class ZMPushBaseStrategyGroup implements Serializable {
    @NonNull
    protected final List<String> serverPushTagList = new ArrayList<>();
    @NonNull
    protected final List<ZMPushBaseStrategy> strategyList = new ArrayList<>();

    /**
     * init runs here, after the list fields are initialised but before any subclass instance
     * fields are set.
     */
    public ZMPushBaseStrategyGroup() {
        init();
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the group.
     */
    @NonNull
    public List<String> getServerPushTagList() {
        return serverPushTagList;
    }

    @NonNull
    public List<ZMPushBaseStrategy> getStrategyList() {
        return strategyList;
    }

    public void handlePush(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage
    ) {
        // Unlike the overriding groups, this runs all matching strategies, each followed by its
        // recovery check, and does nothing when none matches.
        List<ZMPushBaseStrategy> strategyList = getStrategyList();
        for (ZMPushBaseStrategy zmPushBaseStrategy : strategyList) {
            if (pushPayload.containsTag(zmPushBaseStrategy.getServerPushTag())) {
                zmPushBaseStrategy.execute(context, pushPayload, remoteMessage);
                zmPushBaseStrategy.checkIsNeedRecoveryToAutoLogin();
            }
        }
    }

    public abstract void init();
}
