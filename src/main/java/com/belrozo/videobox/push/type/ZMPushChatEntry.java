package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushOTPStrategy;
import com.belrozo.videobox.push.strategy.ZMPushChatStrategy;

/** Chat pushes: one-time passcode notices first, then the chat messages (the default). Declaration order is the matching order; each strategy is built once and shared. */
public enum ZMPushChatEntry {
    OTP(new ZMPushOTPStrategy()),
    CHAT(new ZMPushChatStrategy());

    @NonNull
    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushChatEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
