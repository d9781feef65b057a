/*
 * Sends a delete-group request for one group JID through the XMPP controller from a coroutine. It
 * passes a GroupManager$deleteGroup$1$1, built from params and callback, to receive the outcome.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteGroupRequest  extends Ea.i implements Function2 {
    public DeleteGroupRequest(String groupJid, HashMap params, FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.groupJid=groupJid;
        this.params=params;
        this.callback = callback;
    }
    public final String groupJid;
    public final HashMap params;
    public final FlyCallback callback;

    @Override
    public final Ca.f create(Object value, Ca.f completion)  {
        // Each launch gets a new instance holding the same JID, params and callback, paired with
        // the given completion.
        return new DeleteGroupRequest(groupJid, params, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteGroupRequest)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // invokeSuspend never calls callback itself. The params and callback are only handed on to
        // the GroupManager$deleteGroup$1$1 passed to sendDeleteGroup.
        FlyXMPP.getXMPPController().sendDeleteGroup(this.groupJid, new GroupManager$deleteGroup$1$1(this.params, this.callback));
        return ya.A_2.a;
    }
}
