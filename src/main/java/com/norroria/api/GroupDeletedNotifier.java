package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs after a group is deleted locally. It answers the callback, then tells
 * the group listener.
 */
public final class GroupDeletedNotifier  extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public GroupDeletedNotifier(FlyCallback callback, HashMap params, String fromUserJid, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
        // The constructor parameter fromUserJid is stored as groupJid and passed to
        // onGroupDeletedLocally.
        this.groupJid = fromUserJid;
    }

    public final FlyCallback callback;
    public final HashMap params;
    public final String groupJid;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GroupDeletedNotifier(callback, params, groupJid, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupDeletedNotifier)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The callback is answered with success before the listener, whether or not a listener is
        // registered.
        this.callback.flyResponse(true, null, this.params);
        GroupEventsListener listener = ChatEventsManager.INSTANCE.getGroupEventsListener();
        if (listener != null) {
            GroupEventsListener eventsListener = listener;
            eventsListener.onGroupDeletedLocally(this.groupJid);
        }

        return kotlin.Unit.INSTANCE;
    }
}
