package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fills the caller's responseMap with the participant profiles of groupJid, then reports success
 * through callback with that same map.
 */
public final class ParticipantsProfileFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final HashMap responseMap;
    public final String groupJid;
    public final FlyCallback callback;

    public ParticipantsProfileFetch(HashMap hashMap, String str, FlyCallback flyCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.responseMap = hashMap;
        this.groupJid = str;
        this.callback = flyCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each copy gets a new continuation but shares responseMap, so every run works on one map.
        kotlin.coroutines.Continuation participantsProfileFetch = new ParticipantsProfileFetch(this.responseMap, this.groupJid, this.callback, continuation);
        return participantsProfileFetch;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ParticipantsProfileFetch) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The map is filled before the delivery job is built, so that job receives the profiles.
        FlyExtensions.addData(this.responseMap, GroupManager.INSTANCE.getGroupParticipantsProfile(this.groupJid));
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        lc.f dispatcher = ec.P_2.a;
        // Deliver the response on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new EmptySuccessResponseCoroutine(this.callback, this.responseMap, null), 2);
        return kotlin.Unit.INSTANCE;
    }
}
