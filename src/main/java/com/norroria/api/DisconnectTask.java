/*
 * Runs ChatManager.disconnect() as the body of a coroutine. It captures no state, so create only
 * pairs a new instance with the given completion.
 */
package com.norroria.api;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

public final class DisconnectTask extends Ea.i implements Function2 {


    public DisconnectTask(Ca.f completion) {
        super(2, completion);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion){
        return new DisconnectTask(completion);
    }

    @Override
    public final Object invoke( Object scope,  Object completion) {
        return ((DisconnectTask)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // The block calls disconnect and then returns ya.A_2.a directly, with no other step in
        // between.
        ChatManager.disconnect();
        return ya.A_2.a;
    }
}
