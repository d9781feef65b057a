/*
 * Hands a success result to a FlyCallback on a coroutine: true, a null exception and the captured
 * response map, with the same body as SuccessResponseWithMapAltCoroutine. invoke makes a fresh
 * instance through create and runs invokeSuspend once with Unit, finishing without suspending.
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

public final class SuccessResponseWithMapCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FlyCallback callback;
    public final HashMap<String, Object> responseMap;


    public SuccessResponseWithMapCoroutine(FlyCallback callback, HashMap<String, Object> responseMap, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.responseMap = responseMap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call yields a new instance that shares the same callback and map objects; value is
        // ignored.
        return new SuccessResponseWithMapCoroutine(callback, responseMap, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((SuccessResponseWithMapCoroutine) create(p1, p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons artCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, and then the callback is not called.
        kotlin.ResultKt.throwOnFailure($result);
        callback.flyResponse(true, null, responseMap);
        return Unit.INSTANCE;
    }

}
