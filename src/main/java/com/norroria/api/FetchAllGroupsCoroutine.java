/*
 * Coroutine body that starts a group-list request over XMPP and returns without waiting for it.
 * The reply goes to a GroupManager$getAllGroups$1$1 listener built from the captured params and
 * callback, so the callback is answered from that listener and not from this method.
 */
package com.norroria.api;

import com.norroria.FlyResources;
import com.norroria.flycommons.Constants;
import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchAllGroupsCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public FetchAllGroupsCoroutine(HashMap params, FlyCallback callback, Ca.f continuation) {
        super(2, continuation);
        this.params = params;
        this.callback = callback;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new FetchAllGroupsCoroutine(this.params, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FetchAllGroupsCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // The fly_sample_domain resource is used as a String.format pattern, with the group host
        // as its only argument. For example, a pattern holding one %s comes out with the host in
        // place of the %s.
        FlyXMPP.getXMPPController().getGroups(String.format(ChatManager.INSTANCE.getApplicationContext().getString(FlyResources.string.fly_sample_domain), Constants.getGroupHost()), new GroupManager$getAllGroups$1$1(this.params, this.callback));
        return ya.A_2.a;
    }
}
