/*
 * Reports success to a FlyCallback with a null error and the captured params, as the body of a
 * coroutine. Its invokeSuspend makes the same call as EmptySuccessResponder.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessResponder extends Ea.i implements Function2 {
      public SuccessResponder(FlyCallback callback, HashMap params, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
    }

    public final FlyCallback callback;
    public final HashMap params;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new SuccessResponder(callback, params, completion);
    }

    @Override
    public final Object invoke(Object scope,  Object completion) {
        // The cast to CoroutineScope only checks the argument's type; the new copy from create is
        // what actually runs.
        return ((SuccessResponder)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // callback is used without a check, so it must be non-null when the block runs.
        this.callback.flyResponse(true, null, this.params);
        return ya.A_2.a;
    }
}
