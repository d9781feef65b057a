/*
 * Reports failure to a FlyCallback from a coroutine. It wraps the captured message in a
 * FlyException with code 801 and passes back the captured params.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FailureResponder extends Ea.i implements Function2 {
    public FailureResponder(FlyCallback callback, String message,  HashMap params, Ca.f completion ) {
        super(2, completion);
        this.callback = callback;
        this.message = message;
        this.params = params;
    }

    public final FlyCallback callback;
    /**
     * Used only as the text of the FlyException; it is not added to params here.
     */
    public final String message;
    public final HashMap params;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new FailureResponder(callback, message, params, completion);
    }

    @Override
    public final Object invoke( Object scope,  Object completion) {
        return ((FailureResponder)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // The message is used as given, with no check, so a null message yields a FlyException
        // with a null message.
        this.callback.flyResponse(false, new FlyException(this.message, 801), this.params);
        return ya.A_2.a;
    }
}
