/*
 * Asks FlyNetwork to create a meet link and hands it the captured callback. This job never calls
 * the callback itself, so any result or error reaches the caller only through
 * FlyNetwork.createMeetLink. create copies the callback into a new instance, and invoke runs that
 * instance.
 */
package com.norroria.api;

import com.norroria.api.network.FlyNetwork;
import com.norroria.flycommons.FlyCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MeetLinkCreateJob extends Ea.i implements Function2 {
    public final FlyCallback callback;

    public MeetLinkCreateJob(FlyCallback flyCallback, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f meetLinkCreateJob = new MeetLinkCreateJob(this.callback, continuation);
        return meetLinkCreateJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The casts need a CoroutineScope first and a Ca.f second, otherwise they throw
        // ClassCastException.
        return ((MeetLinkCreateJob) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        FlyNetwork.createMeetLink(this.callback);
        return ya.A_2.a;
    }
}
