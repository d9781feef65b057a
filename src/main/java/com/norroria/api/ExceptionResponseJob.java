package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports failure with the given exception as is, unlike ErrorResponseJob, which wraps a message
 * into a FlyException with code 801.
 */
public final class ExceptionResponseJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final Exception exception;
    public final HashMap responseMap;

    public ExceptionResponseJob(FlyCallback flyCallback, Exception exception, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.exception = exception;
        this.responseMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation exceptionResponseJob = new ExceptionResponseJob(this.callback, this.exception, this.responseMap, continuation);
        return exceptionResponseJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ExceptionResponseJob) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // responseMap passes through unchanged, so any data already in it reaches the callback.
        this.callback.flyResponse(false, this.exception, this.responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
