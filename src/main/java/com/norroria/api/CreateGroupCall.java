/*
 * Sends a group-creation request through the XMPP controller from within a coroutine. Running it
 * passes the CreateGroupModel to createGroup along with a GroupManager$createGroupIQCall$1$1
 * handler that holds the map, the same model and callback2. This class never calls the callback
 * itself, so any response reaches the caller only through that handler.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.xmpp.FlyXMPP;
import com.norroria.xmpp.chat.models.CreateGroupModel;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CreateGroupCall extends SuspendLambda implements Function2 {
    public final FlyCallback callback2;
    public final CreateGroupModel model;
    public final HashMap map;

    public CreateGroupCall(CreateGroupModel createGroupModel, HashMap hashMap, FlyCallback flyCallback, Continuation continuation) {
        super(2, continuation);
        this.model = createGroupModel;
        this.map = hashMap;
        this.callback2 = flyCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy made for a new continuation keeps the same model, map and callback2 references.
        return new CreateGroupCall(this.model, this.map, this.callback2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreateGroupCall) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        // The coroutine's own result is Unit whatever createGroup does; outcomes travel through
        // the handler.
        FlyXMPP.getXMPPController().createGroup(this.model, new GroupManager$createGroupIQCall$1$1(this.map, this.model, this.callback2));
        return Unit.INSTANCE;
    }
}
