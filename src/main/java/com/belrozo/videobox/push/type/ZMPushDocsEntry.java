package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushDocsStrategy;

/** Docs pushes. Declaration order is the matching order; each strategy is built once and shared. */
public enum ZMPushDocsEntry {
    DOCS(new ZMPushDocsStrategy());

    @NonNull
    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushDocsEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
