package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reports success to the callback. The error argument is always null.
 */
public final class FlyCallbackNotifyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback $callback;
    public final HashMap $params;

    public FlyCallbackNotifyCoroutine(FlyCallback flyCallback, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = flyCallback;
        this.$params = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FlyCallbackNotifyCoroutine(this.$callback, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a copy bound to the continuation, and the copy runs the body.
        return ((FlyCallbackNotifyCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$callback.flyResponse(true, null, this.$params);
        return kotlin.Unit.INSTANCE;
    }
}
