package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Completes with success and no exception. Whatever the caller put in params, even an empty map,
 * is handed over as is.
 */
public final class EmptySuccessResponseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public EmptySuccessResponseCoroutine(FlyCallback callback, HashMap params, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EmptySuccessResponseCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument to CoroutineScope fails for any other type before the
        // callback is reached.
        return ((EmptySuccessResponseCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.flyResponse(true, null, this.params);
        return kotlin.Unit.INSTANCE;
    }
}
