/*
 * Coroutine body that reports a failure described by a plain message. It wraps errorMessage in a
 * FlyException with code 804 and passes that to the callback, together with false and the captured
 * params. Each call to invoke creates a new instance that carries the same callback, message and
 * params.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorMessageResponseCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final String errorMessage;

    public final HashMap params;

    public ErrorMessageResponseCoroutine(FlyCallback callback, String errorMessage, HashMap params, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.errorMessage = errorMessage;
        this.params = params;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new ErrorMessageResponseCoroutine(this.callback, this.errorMessage, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorMessageResponseCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // errorMessage goes into the FlyException as given; nothing here checks it for null or
        // empty text.
        this.callback.flyResponse(false, new FlyException(this.errorMessage, 804), this.params);
        return ya.A_2.a;
    }
}
