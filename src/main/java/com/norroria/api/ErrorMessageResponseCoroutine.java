package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports a failure whose text is already a string, using error code 804 rather than the 807 used
 * when wrapping an exception.
 */
public final class ErrorMessageResponseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final String errorMessage;

    public final HashMap params;

    public ErrorMessageResponseCoroutine(FlyCallback callback, String errorMessage, HashMap params, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.errorMessage = errorMessage;
        this.params = params;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ErrorMessageResponseCoroutine(this.callback, this.errorMessage, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorMessageResponseCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A null errorMessage goes straight into the FlyException; no fallback text is supplied
        // here.
        this.callback.flyResponse(false, new FlyException(this.errorMessage, 804), this.params);
        return kotlin.Unit.INSTANCE;
    }
}
