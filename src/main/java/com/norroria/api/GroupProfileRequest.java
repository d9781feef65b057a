/*
 * Starts a group profile request through the XMPP controller for one group JID. The job does not
 * wait for the answer or use the callback itself. It packs the JID, response map and callback into
 * a GroupManager$getGroupProfile$1$1 listener, and whatever reply reaches the caller goes through
 * that listener.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupProfileRequest extends Ea.i implements Function2 {
    public final String groupJid;
    public final HashMap responseMap;
    public final FlyCallback callback;

    public GroupProfileRequest(String str, HashMap hashMap, FlyCallback flyCallback, Ca.f continuation) {
        super(2, continuation);
        this.groupJid = str;
        this.responseMap = hashMap;
        this.callback = flyCallback;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f groupProfileRequest = new GroupProfileRequest(this.groupJid, this.responseMap, this.callback, continuation);
        return groupProfileRequest;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Throws ClassCastException unless it gets a CoroutineScope and then a Ca.f.
        return ((GroupProfileRequest) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        FlyXMPP.getXMPPController().getGroupProfile(this.groupJid, new GroupManager$getGroupProfile$1$1(this.groupJid, this.responseMap, this.callback));
        // Returns as soon as getGroupProfile returns, so a finished run does not mean the profile
        // has arrived.
        return ya.A_2.a;
    }
}
