/*
 * Requests the roster through the XMPP controller from a coroutine. The captured users map and
 * callback go to a FlyCore$getRegisteredUsers$1$1 that receives the result.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

public final class RegisteredUsersFetcher extends Ea.i implements Function2 {
    /**
     * Declared before the constructor but set in it, like users; create copies both into each new
     * instance.
     */
    public final FlyCallback callback;

    public RegisteredUsersFetcher(HashMap users, FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.users = users;
        this.callback = callback;
    }

    public final HashMap users;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new RegisteredUsersFetcher(users, callback, completion);
    }


    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RegisteredUsersFetcher)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // invokeSuspend returns right after starting the roster request and never calls callback
        // itself.
        FlyXMPP.getXMPPController().getRoster(new FlyCore$getRegisteredUsers$1$1(users, callback));
        return ya.A_2.a;
    }
}
