/*
 * Reports success to a FlyCallback, with a null error and the captured response map. create
 * rebuilds the job with the same callback and map for each new continuation. invoke casts its
 * arguments, calls create and then runs invokeSuspend on the new instance. That method calls
 * flyResponse once and returns ya.A_2.a without suspending.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmptySuccessJob extends Ea.i implements Function2 {
    public final FlyCallback callback;
    public final HashMap responseMap;

    public EmptySuccessJob(FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f emptySuccessJob = new EmptySuccessJob(this.callback, this.responseMap, continuation);
        return emptySuccessJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Throws ClassCastException unless the first argument is a CoroutineScope and the second a
        // Ca.f.
        return ((EmptySuccessJob) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        this.callback.flyResponse(true, null, this.responseMap);
        return ya.A_2.a;
    }
}
