package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reports success to the callback with a null error and the stored params.
 */
public final class FlyCallbackReplyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback $callback;
    public final HashMap $params;

    public FlyCallbackReplyCoroutine(FlyCallback flyCallback, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = flyCallback;
        this.$params = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FlyCallbackReplyCoroutine(this.$callback, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // Runs a new instance bound to the given continuation. This instance only supplies the
        // captured values.
        return new FlyCallbackReplyCoroutine(this.$callback, this.$params, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$callback.flyResponse(true, null, this.$params);
        return kotlin.Unit.INSTANCE;
    }
}
