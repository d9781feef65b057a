/*
 * Starts adding members to a group on the XMPP controller from within a coroutine. When invoked,
 * it looks up the group's display name from ContactManager by groupId. It passes groupId, that
 * name, the members list and a GroupManager$addUsersToGroup$3$1 handler to addParticipants, then
 * returns Unit. The result reaches callback2 only through that handler, which is given the same
 * map.
 */
package com.norroria.api;

import com.norroria.api.contacts.ContactManager;
import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AddParticipantsCall extends SuspendLambda implements Function2 {

    public final FlyCallback callback2;

    public final String groupId;

    public final List members;

    public final HashMap map;

    public AddParticipantsCall(String groupId, List list, HashMap map, FlyCallback flyCallback, Continuation continuation) {
        super(2, continuation);
        this.groupId = groupId;
        this.members = list;
        this.map = map;
        this.callback2 = flyCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies all four captured values into a new instance tied to the given
        // continuation, so each run works on the same groupId, members, map and callback2
        // references.
        return new AddParticipantsCall(this.groupId, this.members, this.map, this.callback2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddParticipantsCall) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        FlyXMPP.getXMPPController().addParticipants(this.groupId, ContactManager.getDisplayName(this.groupId), this.members, new GroupManager$addUsersToGroup$3$1(this.map, this.callback2));
        return Unit.INSTANCE;
    }
}
