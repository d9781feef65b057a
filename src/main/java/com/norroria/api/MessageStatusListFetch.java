/*
 * Builds the status list of one group message and sends it to a callback. The flow matches
 * DeliveredStatusesFetch, except that GroupManager fills the list through updateMessageStatusList,
 * and the follow-up job is a MessageSuccessResponse. If GroupManager rejects the message id, the
 * job returns at once and leaves responseMap as it was.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MessageStatusListFetch extends Ea.i implements Function2 {
    public final String messageId;
    public final FlyCallback callback;
    public final HashMap responseMap;

    public MessageStatusListFetch(String str, FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.messageId = str;
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f messageStatusListFetch = new MessageStatusListFetch(this.messageId, this.callback, this.responseMap, continuation);
        return messageStatusListFetch;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MessageStatusListFetch) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        // The callback is passed to the validity check too, so a failing id ends the job here
        // without starting a success job.
        if (!GroupManager._access$isValidGroupMessage(GroupManager.INSTANCE, this.messageId, this.callback)) {
            return ya.A_2.a;
        }
        ArrayList arrayList = new ArrayList();
        // The list goes first and the message id second, the reverse of the order used by the
        // check above.
        GroupManager._access$updateMessageStatusList(GroupManager.INSTANCE, arrayList, this.messageId);
        // The filled list is stored in the same map that MessageSuccessResponse later passes to
        // the callback.
        FlyExtensions.addData(this.responseMap, arrayList);
        ec.d0_2 scope = ec.d0_2.p;
        lc.f dispatcher = ec.P_2.a;
        // Deliver the response on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new MessageSuccessResponse(this.callback, this.responseMap, null), 2);
        return ya.A_2.a;
    }
}
