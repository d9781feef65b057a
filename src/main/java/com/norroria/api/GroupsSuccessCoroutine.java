package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Final step of loading group profiles. The callback gets success and the params map that was
 * filled before launch.
 */
public final class GroupsSuccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public GroupsSuccessCoroutine(FlyCallback callback, HashMap params, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new GroupsSuccessCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((GroupsSuccessCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // No exception object is passed on success; callers read results from params.
        this.callback.flyResponse(true, null, this.params);
        return kotlin.Unit.INSTANCE;
    }
}
