/*
 * Coroutine body that gives a success result to a FlyCallback, passing true, a null error and the
 * captured params map. LoadGroupProfilesCoroutine creates one after it has added data to that same
 * map, so the callback receives the map with that data in it.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupsSuccessCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public GroupsSuccessCoroutine(FlyCallback callback, HashMap params, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new GroupsSuccessCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((GroupsSuccessCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // params is the reference handed to the constructor, so any change the caller made before
        // this runs is visible to the callback.
        this.callback.flyResponse(true, null, this.params);
        return ya.A_2.a;
    }
}
