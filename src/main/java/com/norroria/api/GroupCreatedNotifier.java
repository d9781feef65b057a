package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that tells the group listener a new group exists.
 */
public final class GroupCreatedNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public GroupCreatedNotifier(String jid, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.jid = jid;
    }

    public  final String jid;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GroupCreatedNotifier(jid, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupCreatedNotifier)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Reads the static groupEventListener field directly, not the getter the other notifiers
        // use. If no listener is registered, the event is dropped.
        GroupEventsListener chatEvent = ChatEventsManager.groupEventListener;
        if (chatEvent != null) {
            chatEvent.onNewGroupCreated(this.jid);
        }

        return kotlin.Unit.INSTANCE;
    }
}
