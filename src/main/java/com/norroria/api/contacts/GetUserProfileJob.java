/*
 * Requests a user's profile over XMPP from inside a job object. invoke runs a fresh copy built by
 * create with the same JID, refresh flag, extra map and callback, and invokeSuspend only starts
 * the request.
 */
package com.norroria.api.contacts;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class GetUserProfileJob extends Ea.i implements Function2 {

    public final String jid;

    /**
     * Passed straight to getProfile; this class does not read it.
     */
    public final boolean forceRefresh;

    public final HashMap extraMap;

    public final FlyCallback callback;

    public GetUserProfileJob(String jid, boolean forceRefresh, HashMap extraMap, FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.jid = jid;
        this.forceRefresh = forceRefresh;
        this.extraMap = extraMap;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetUserProfileJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new GetUserProfileJob(jid, forceRefresh, extraMap, callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        t.i($result);
        // The callback is not called here; the result reaches it only through
        // ContactManager$getUserProfile$1$1, which also receives the JID and the extra map.
        FlyXMPP.getXMPPController().getProfile(jid, forceRefresh, new ContactManager$getUserProfile$1$1(jid, extraMap, callback));
        return ya.A_2.a;
    }
}
