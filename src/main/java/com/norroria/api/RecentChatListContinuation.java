package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

public final class RecentChatListContinuation extends Ea.c_2 {
    public HashMap params;
    public FlyCallback callback;
    public Object result;
    public int label;
    public final RecentChatListBuilder recentChatListBuilder;

    public RecentChatListContinuation(RecentChatListBuilder recentChatListBuilder, Ca.f continuation) {
        super(continuation);
        this.recentChatListBuilder = recentChatListBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so nextSetOfDataFetchFromLocal
        // continues its state machine instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.recentChatListBuilder.nextSetOfDataFetchFromLocal(null, null, this);
    }
}
