/*
 * Loads the participant profiles of a group and passes them to a callback. The data from
 * GroupManager.getGroupParticipantsProfile for the stored JID is added to the response map. Then
 * an EmptySuccessResponseCoroutine holding the same callback and map is handed to ec.F_2.D.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ParticipantsProfileFetch extends Ea.i implements Function2 {
    public final HashMap responseMap;
    public final String groupJid;
    public final FlyCallback callback;

    public ParticipantsProfileFetch(HashMap hashMap, String str, FlyCallback flyCallback, Ca.f continuation) {
        super(2, continuation);
        this.responseMap = hashMap;
        this.groupJid = str;
        this.callback = flyCallback;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f participantsProfileFetch = new ParticipantsProfileFetch(this.responseMap, this.groupJid, this.callback, continuation);
        return participantsProfileFetch;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ParticipantsProfileFetch) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        // Unlike the status fetches, no group or message check runs first, so the success job
        // always starts for any JID unless this line throws.
        FlyExtensions.addData(this.responseMap, GroupManager.INSTANCE.getGroupParticipantsProfile$NorroRia_release(this.groupJid));
        ec.d0_2 scope = ec.d0_2.p;
        lc.f dispatcher = ec.P_2.a;
        // Deliver the response on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new EmptySuccessResponseCoroutine(this.callback, this.responseMap, null), 2);
        return ya.A_2.a;
    }
}
