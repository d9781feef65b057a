/*
 * Coroutine body that turns a caught exception into a failed callback. It builds a FlyException
 * from the exception's localized message, a null second argument and code 807, then calls
 * flyResponse with false and the captured params.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorResponseCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final Exception exception;

    public final HashMap params;

    public ErrorResponseCoroutine(FlyCallback callback, Exception exception, HashMap params, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.exception = exception;
        this.params = params;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new ErrorResponseCoroutine(this.callback, this.exception, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorResponseCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // Only the message text is carried over, not the exception object. A null exception field
        // throws NullPointerException here, before the callback is reached.
        this.callback.flyResponse(false, new FlyException(this.exception.getLocalizedMessage(), null, 807), this.params);
        return ya.A_2.a;
    }
}
