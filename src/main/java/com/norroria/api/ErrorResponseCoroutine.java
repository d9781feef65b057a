package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports a failure to the callback by wrapping the caught exception's localized message in a
 * FlyException with code 807. The params map is passed through unchanged.
 */
public final class ErrorResponseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final Exception exception;

    public final HashMap params;

    public ErrorResponseCoroutine(FlyCallback callback, Exception exception, HashMap params, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.exception = exception;
        this.params = params;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ErrorResponseCoroutine(this.callback, this.exception, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorResponseCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // exception must be non-null, or getLocalizedMessage throws before the callback runs.
        this.callback.flyResponse(false, new FlyException(this.exception.getLocalizedMessage(), null, 807), this.params);
        return kotlin.Unit.INSTANCE;
    }
}
