/*
 * Records a message into a parameter map and then reports failure through a FlyCallback, as the
 * body of a coroutine. invokeSuspend calls FlyExtensions.addMessage on params with the message. It
 * then calls flyResponse with false, a FlyException carrying that message and code 801, and the
 * same map. The callback therefore sees the map after the message was added.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AddMessageErrorCoroutine extends Ea.i implements Function2 {
    public final FlyCallback $callback;
    public final String $message;
    public final HashMap $params;

    public AddMessageErrorCoroutine(HashMap hashMap, String str, FlyCallback flyCallback, Ca.f continuation) {
        super(2, continuation);
        this.$params = hashMap;
        this.$message = str;
        this.$callback = flyCallback;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        // Copies the three captured values into a fresh instance bound to the new continuation;
        // invoke uses this before running the body.
        return new AddMessageErrorCoroutine(this.$params, this.$message, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddMessageErrorCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        FlyExtensions.addMessage(this.$params, this.$message);
        this.$callback.flyResponse(false, new FlyException(this.$message, 801), this.$params);
        return ya.A_2.a;
    }
}
