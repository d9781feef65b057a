package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Signals success: flyResponse gets true, no exception, and the params map exactly as supplied.
 */
public final class ReplySuccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public ReplySuccessCoroutine(FlyCallback callback, HashMap params, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ReplySuccessCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; any other type fails the cast before the
        // body runs.
        return ((ReplySuccessCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.flyResponse(true, null, this.params);
        return kotlin.Unit.INSTANCE;
    }
}
