package com.norroria.api;

import com.norroria.utils.ForwardApiUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Grants forward access for list, handing the callback a value built with the ChatManager sortedBy
 * comparator.
 */
public final class SortedForwardAccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final ForwardApiUtils.OnAccessGranted granted;

    public final ArrayList list;

    public SortedForwardAccessCoroutine(ForwardApiUtils.OnAccessGranted granted, ArrayList list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.granted = granted;
        this.list = list;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SortedForwardAccessCoroutine(this.granted, this.list, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SortedForwardAccessCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The boolean passed to onAccessGranted is always false on this path.
        this.granted.onAccessGranted(za.t.P0(new ChatManager$requestForwardAccess$1$1$invokeSuspend$$inlined$sortedBy$1<>(), this.list), false);
        return kotlin.Unit.INSTANCE;
    }
}
