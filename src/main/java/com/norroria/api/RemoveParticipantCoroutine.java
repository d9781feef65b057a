package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that asks the XMPP controller to remove one participant from a group.
 */
public final class RemoveParticipantCoroutine extends Ea.i implements Function2 {
    public final String $adminJid;
    public final FlyCallback $callback;
    public final String $groupJid;
    public final HashMap $params;
    public final String $participantJid;

    public RemoveParticipantCoroutine(String str, String str2, String str3, HashMap hashMap, FlyCallback flyCallback, Ca.f continuation) {
        super(2, continuation);
        this.$groupJid = str;
        this.$participantJid = str2;
        this.$adminJid = str3;
        this.$params = hashMap;
        this.$callback = flyCallback;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new RemoveParticipantCoroutine(this.$groupJid, this.$participantJid, this.$adminJid, this.$params, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveParticipantCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // params and callback are reached only through the wrapper passed here. This body reports
        // nothing to the callback itself.
        FlyXMPP.getXMPPController().removeParticipant(this.$groupJid, this.$participantJid, this.$adminJid, new GroupManager$removeMemberFromGroup$3$1(this.$params, this.$callback));
        return ya.A_2.a;
    }
}
