/*
 * Delivers a success result to a FlyCallback when the coroutine body runs: flyResponse gets true,
 * a null error and the captured map.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlyCallbackReplyCoroutine extends Ea.i implements Function2 {
    public final FlyCallback $callback;
    public final HashMap $params;

    public FlyCallbackReplyCoroutine(FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.$callback = flyCallback;
        this.$params = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new FlyCallbackReplyCoroutine(this.$callback, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Ca.f continuation = (Ca.f) obj2;
        // Builds the new instance directly rather than through create. Both paths copy callback
        // and params into an instance bound to the given continuation.
        return new FlyCallbackReplyCoroutine(this.$callback, this.$params, continuation).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // The callback runs on whatever dispatcher the coroutine was started on, because no thread
        // switch happens here.
        this.$callback.flyResponse(true, null, this.$params);
        return ya.A_2.a;
    }
}
