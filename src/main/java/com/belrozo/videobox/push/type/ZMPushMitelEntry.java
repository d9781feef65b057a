package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMitelCallStrategy;

/** Mitel phone pushes. Declaration order is the matching order; each strategy is built once and shared. */
public enum ZMPushMitelEntry {
    CALL(new ZMPushMitelCallStrategy());

    @NonNull
    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushMitelEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
