package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reads group profiles from the database into params, then launches GroupsSuccessCoroutine to
 * report them through the callback.
 */
public final class LoadGroupProfilesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final HashMap params;

    public final FlyCallback callback;

    public LoadGroupProfilesCoroutine(HashMap params, FlyCallback callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.params = params;
        this.callback = callback;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadGroupProfilesCoroutine(this.params, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadGroupProfilesCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // This must run before the launch below, because the callback receives this same params
        // map.
        FlyExtensions.addData(this.params, GroupManager.INSTANCE.getGroupsProfilesFromDB());
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        lc.f defaultDispatcher = ec.P_2.a;
        // deliver the result on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new GroupsSuccessCoroutine(this.callback, this.params, null), 2);
        return kotlin.Unit.INSTANCE;
    }
}
