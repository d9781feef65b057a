/*
 * Delivers a failure to a FlyCallback from a coroutine. The body adds the error text to the
 * message map, then calls the callback with false, a FlyException made from that text with code
 * 804, and the same map. invoke builds a fresh instance through create and runs invokeSuspend once
 * with Unit; nothing suspends, so the body finishes in one step.
 */
package com.norroria.api.contacts;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FailureResponseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final HashMap<String, Object> messageMap;
    public final String errorMessage;
    public final FlyCallback callback;

    public FailureResponseCoroutine(HashMap<String, Object> messageMap, String errorMessage, FlyCallback callback, Continuation continuation) {
        super(2, continuation);
        this.messageMap = messageMap;
        this.errorMessage = errorMessage;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Rebuilds the block with the same captured map, message and callback for the given
        // continuation; the value argument is ignored.
        return new FailureResponseCoroutine(messageMap, errorMessage, callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((FailureResponseCoroutine) create(p1, p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons artCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result here is rethrown before the callback is reached.
        kotlin.ResultKt.throwOnFailure($result);
        FlyExtensions.addMessage(messageMap, errorMessage);
        callback.flyResponse(false, new FlyException(errorMessage, 804), messageMap);
        return Unit.INSTANCE;
    }
}
