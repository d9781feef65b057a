/*
 * Asks the XMPP controller to remove one participant from a group on behalf of an admin, with all
 * three identified by JID. The outcome is reported through a
 * GroupManager$removeMemberFromGroup$3$1 built from the captured params and callback.
 * invokeSuspend itself never calls the callback.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RemoveParticipantCoroutine extends Ea.i implements Function2 {
    public final String $adminJid;
    public final FlyCallback $callback;
    public final String $groupJid;
    public final HashMap $params;
    public final String $participantJid;

    /**
     * Arguments come in the order group, participant, admin, and removeParticipant receives them
     * in that same order.
     */
    public RemoveParticipantCoroutine(String groupJid, String participantJid, String adminJid, HashMap params, FlyCallback callback, Ca.f continuation) {
        super(2, continuation);
        this.$groupJid = groupJid;
        this.$participantJid = participantJid;
        this.$adminJid = adminJid;
        this.$params = params;
        this.$callback = callback;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new RemoveParticipantCoroutine(this.$groupJid, this.$participantJid, this.$adminJid, this.$params, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Goes through create, which copies all five captured values, so each run gets its own
        // instance bound to the new continuation.
        return ((RemoveParticipantCoroutine) create((CoroutineScope) scope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        FlyXMPP.getXMPPController().removeParticipant(this.$groupJid, this.$participantJid, this.$adminJid, new GroupManager$removeMemberFromGroup$3$1(this.$params, this.$callback));
        return ya.A_2.a;
    }
}
