/*
 * Coroutine body built on Kotlin's SuspendLambda that reports success to a FlyCallback with true,
 * a null error and the captured params. invoke makes a new instance through create and runs its
 * body at once with Unit, so the callback fires within that same call.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessResponseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final FlyCallback callback;

    public final HashMap params;

    public SuccessResponseCoroutine(FlyCallback callback, HashMap params, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SuccessResponseCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((SuccessResponseCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception carried by a failed Result, so a resume with a
        // failure never reaches the callback.
        kotlin.ResultKt.throwOnFailure(result);
        // The params map passed on is the same reference given to the constructor.
        this.callback.flyResponse(true, null, this.params);
        return kotlin.Unit.INSTANCE;
    }
}
