/*
 * Holds the state for resuming RecentChatListBuilder.nextSetOfDataFetchFromLocal: params,
 * callback, the resume value and a label. When resumed, it stores the result, sets the sign bit of
 * label, and calls that method again with null arguments and itself as the continuation.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

public final class RecentChatListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HashMap params;
    public FlyCallback callback;
    public Object result;
    public int label;
    public final RecentChatListBuilder recentChatListBuilder;

    public RecentChatListContinuation(RecentChatListBuilder recentChatListBuilder, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.recentChatListBuilder = recentChatListBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.recentChatListBuilder.nextSetOfDataFetchFromLocal(null, null, this);
    }
}
