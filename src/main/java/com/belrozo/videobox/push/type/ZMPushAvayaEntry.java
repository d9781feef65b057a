package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushAvayaCallStrategy;

/** Avaya phone pushes. Declaration order is the matching order; each strategy is built once and shared. */
public enum ZMPushAvayaEntry {
    CALL(new ZMPushAvayaCallStrategy());

    @NonNull
    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushAvayaEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
