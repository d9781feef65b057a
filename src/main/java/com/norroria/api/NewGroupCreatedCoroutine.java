package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Tells the registered group listener that a group with this JID was created.
 */
public final class NewGroupCreatedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final String $groupJid;

    public NewGroupCreatedCoroutine(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$groupJid = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NewGroupCreatedCoroutine(this.$groupJid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        return new NewGroupCreatedCoroutine(this.$groupJid, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The listener is read once into a local, so it cannot turn null between the check and the
        // call. With no listener, the event is dropped.
        GroupEventsListener groupEventsListener = ChatEventsManager.groupEventListener;
        if (groupEventsListener != null) {
            groupEventsListener.onNewGroupCreated(this.$groupJid);
        }
        return kotlin.Unit.INSTANCE;
    }
}
