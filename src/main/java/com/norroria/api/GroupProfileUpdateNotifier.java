/*
 * Tells the registered group events listener that a group's profile changed, from within a
 * coroutine. It reads ChatEventsManager.groupEventListener when the coroutine runs, not at
 * construction. A listener registered or cleared between those two points is therefore honoured,
 * and when none is set the run does nothing.
 */
package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupProfileUpdateNotifier extends SuspendLambda implements Function2 {
    public final String groupId;

    public GroupProfileUpdateNotifier(String str, Continuation continuation) {
        super(2, continuation);
        this.groupId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GroupProfileUpdateNotifier(this.groupId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GroupProfileUpdateNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        // The static field is copied to a local before the null check, so the check and the call
        // use the same listener even if the field is reassigned in between.
        GroupEventsListener groupEventsListener = ChatEventsManager.groupEventListener;
        if (groupEventsListener != null) {
            groupEventsListener.onGroupProfileUpdated(this.groupId);
        }
        return Unit.INSTANCE;
    }
}
