package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reports success to callback with no error and passes params unchanged.
 */
public final class SuccessResponder extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
      public SuccessResponder(FlyCallback callback, HashMap params, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
    }

    public final FlyCallback callback;
    public final HashMap params;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SuccessResponder(callback, params, completion);
    }

    @Override
    public final Object invoke(Object scope,  Object completion) {
        return ((SuccessResponder)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // params goes to the callback as given, so anything the caller put in it, such as a
        // message, reaches the caller.
        this.callback.flyResponse(true, null, this.params);
        return kotlin.Unit.INSTANCE;
    }
}
