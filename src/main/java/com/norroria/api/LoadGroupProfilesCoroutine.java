/*
 * Coroutine body that gathers stored group profiles and then reports them. It adds the result of
 * GroupManager's getGroupsProfilesFromDB to params through FlyExtensions.addData. It then hands
 * params and the callback to a new GroupsSuccessCoroutine, so the callback is reached in a second
 * step rather than directly from this method.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadGroupProfilesCoroutine extends Ea.i implements Function2 {

    public final HashMap params;

    public final FlyCallback callback;

    public LoadGroupProfilesCoroutine(HashMap params, FlyCallback callback, Ca.f continuation) {
        super(2, continuation);
        this.params = params;
        this.callback = callback;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new LoadGroupProfilesCoroutine(this.params, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadGroupProfilesCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // Must stay before the hand-off below: GroupsSuccessCoroutine holds this same params map
        // and reads it only when it runs.
        FlyExtensions.addData(this.params, GroupManager.INSTANCE.getGroupsProfilesFromDB$NorroRia_release());
        ec.d0_2 scope = ec.d0_2.p;
        lc.f defaultDispatcher = ec.P_2.a;
        // deliver the result on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new GroupsSuccessCoroutine(this.callback, this.params, null), 2);
        return ya.A_2.a;
    }
}
