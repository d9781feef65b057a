/*
 * Coroutine body that asks the XMPP controller for the participants of one group and returns
 * without waiting. The reply listener, GroupManager$getGroupMembersList$1$1, receives the params
 * map, the group id and the callback, so that listener is what answers the caller. This method
 * produces no result of its own.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;
import com.norroria.xmpp.IXMPPController;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchGroupMembersCoroutine extends Ea.i implements Function2 {

    public final HashMap params;

    public final FlyCallback callback;

    public final String groupId;

    public FetchGroupMembersCoroutine(String str, HashMap hashMap, FlyCallback callback, Ca.f continuation) {
        super(2, continuation);
        this.groupId = str;
        this.params = hashMap;
        this.callback = callback;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new FetchGroupMembersCoroutine(this.groupId, this.params, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FetchGroupMembersCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        IXMPPController xMPPController = FlyXMPP.getXMPPController();
        // The value is read into a local once, so getParticipants and the listener are given the
        // same id.
        String str = this.groupId;
        xMPPController.getParticipants(str, new GroupManager$getGroupMembersList$1$1(this.params, str, this.callback));
        return ya.A_2.a;
    }
}
