/*
 * Holds the resume state for a suspended TopicChatListBuilder.nextSetOfTopicIdChatFetchFromLocal
 * call; on resume it stores the result, flags state and re-enters that method, passing itself as
 * the continuation.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicChatListContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public final TopicChatListBuilder builder;

    public HashMap map;

    public FlyCallback callback;

    public TopicChatListContinuation(TopicChatListBuilder topicChatListBuilder, Continuation continuation) {
        super(continuation);
        this.builder = topicChatListBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the lower bits; a state of 1 becomes Integer.MIN_VALUE | 1,
        // which is -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.builder.nextSetOfTopicIdChatFetchFromLocal(null, null, this);
    }
}
