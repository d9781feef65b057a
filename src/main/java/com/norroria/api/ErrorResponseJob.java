package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports failure: errorMessage is wrapped in a FlyException with code 801, and responseMap passes
 * through.
 */
public final class ErrorResponseJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final String errorMessage;
    public final HashMap responseMap;

    public ErrorResponseJob(FlyCallback flyCallback, String str, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.errorMessage = str;
        this.responseMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation errorResponseJob = new ErrorResponseJob(this.callback, this.errorMessage, this.responseMap, continuation);
        return errorResponseJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ErrorResponseJob) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A new exception is built on every run, so each callback gets its own instance.
        this.callback.flyResponse(false, new FlyException(this.errorMessage, 801), this.responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
