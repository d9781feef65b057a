/*
 * Coroutine body that asks the XMPP controller to log out the web user for the captured jid, then
 * returns. It produces no result and calls no callback, so callers get no success or failure
 * report from it.
 */
package com.norroria.api;

import com.norroria.xmpp.FlyXMPP;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LogoutWebUserCoroutine extends Ea.i implements Function2 {

    public final String jid;

    public LogoutWebUserCoroutine(String jid, Ca.f continuation) {
        super(2, continuation);
        this.jid = jid;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new LogoutWebUserCoroutine(this.jid, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LogoutWebUserCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // jid is passed on as given, with no null or format check here.
        FlyXMPP.getXMPPController().logoutWebUser(this.jid);
        return ya.A_2.a;
    }
}
