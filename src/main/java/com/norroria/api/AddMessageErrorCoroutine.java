package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports a failure. The message is added to params first, then the callback gets false and a
 * FlyException with code 801.
 */
public final class AddMessageErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback $callback;
    public final String $message;
    public final HashMap $params;

    public AddMessageErrorCoroutine(HashMap hashMap, String str, FlyCallback flyCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$params = hashMap;
        this.$message = str;
        this.$callback = flyCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AddMessageErrorCoroutine(this.$params, this.$message, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddMessageErrorCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // This must run before flyResponse so the callback sees the message in params.
        FlyExtensions.addMessage(this.$params, this.$message);
        this.$callback.flyResponse(false, new FlyException(this.$message, 801), this.$params);
        return kotlin.Unit.INSTANCE;
    }
}
