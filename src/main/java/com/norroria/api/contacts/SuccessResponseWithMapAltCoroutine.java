/*
 * Calls a FlyCallback with true, a null exception and the response map from inside a coroutine,
 * the same as SuccessResponseCoroutine does. invoke goes through create to get a fresh instance,
 * then runs invokeSuspend once with Unit; no suspension happens.
 */
package com.norroria.api.contacts;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessResponseWithMapAltCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FlyCallback callback;
    public final HashMap<String, Object> responseMap;


    public SuccessResponseWithMapAltCoroutine(FlyCallback callback, HashMap<String, Object> responseMap, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.responseMap = responseMap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Binds a copy of the captured callback and map to the given continuation; value carries
        // nothing the body needs.
        return new SuccessResponseWithMapAltCoroutine(callback, responseMap, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((SuccessResponseWithMapAltCoroutine) create(p1, p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons artCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws when the resumed value is a failed Result, so the callback runs only on a normal
        // start.
        kotlin.ResultKt.throwOnFailure($result);
        callback.flyResponse(true, null, responseMap);
        return Unit.INSTANCE;
    }
}
