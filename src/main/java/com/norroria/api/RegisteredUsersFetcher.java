package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that asks the XMPP controller for the roster. The result reaches callback through
 * the FlyCore$getRegisteredUsers$1$1 listener, not through this method.
 */
public final class RegisteredUsersFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;

    public RegisteredUsersFetcher(HashMap users, FlyCallback callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.users = users;
        this.callback = callback;
    }

    public final HashMap users;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RegisteredUsersFetcher(users, callback, completion);
    }


    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RegisteredUsersFetcher)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Returns as soon as the request is issued; users and callback are handed to the listener
        // unchanged.
        FlyXMPP.getXMPPController().getRoster(new FlyCore$getRegisteredUsers$1$1(users, callback));
        return kotlin.Unit.INSTANCE;
    }
}
