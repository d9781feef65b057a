/*
 * Answers a FlyCallback with success, no error and the captured params from within a coroutine.
 * Nothing else is read or changed.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmptySuccessResponder extends Ea.i implements Function2 {
    public EmptySuccessResponder(FlyCallback callback, HashMap params, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
    }

    public final FlyCallback callback;
    public final HashMap params;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        // create copies both captured values into a fresh instance with the new completion; invoke
        // then runs invokeSuspend on that copy.
        return new EmptySuccessResponder(callback, params, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EmptySuccessResponder)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // The error argument is null on this success path, and params goes back as the same map
        // this instance captured.
        this.callback.flyResponse(true, null, this.params);
        return ya.A_2.a;
    }
}
