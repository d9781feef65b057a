/*
 * Collects the delivered statuses of one group message and passes them to a callback.
 * invokeSuspend first has GroupManager check the message id. If that check fails, it returns at
 * once and leaves the map as it was. Otherwise the entries from FlyDatabaseManager.MESSAGE_STATUS
 * are added to a new list, and the list is stored in the shared response map. Finally a
 * ParticipantsSuccessResponse job carrying the same callback and map is handed to ec.F_2.D.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flydatabase.FlyDatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeliveredStatusesFetch extends Ea.i implements Function2 {
    public final String messageId;
    public final FlyCallback callback;
    public final HashMap responseMap;

    public DeliveredStatusesFetch(String str, FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.messageId = str;
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f deliveredStatusesFetch = new DeliveredStatusesFetch(this.messageId, this.callback, this.responseMap, continuation);
        return deliveredStatusesFetch;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeliveredStatusesFetch) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        // The callback goes into the check too, so a rejected id ends this job with nothing added
        // to responseMap and no success job started.
        if (!GroupManager._access$isValidGroupMessage(GroupManager.INSTANCE, this.messageId, this.callback)) {
            return ya.A_2.a;
        }
        // Each run gets a new list. GroupManager fills it from the delivered statuses before it
        // goes into responseMap, which ParticipantsSuccessResponse then passes to the callback.
        ArrayList arrayList = new ArrayList();
        GroupManager._access$addDeliveredStatusesToList(GroupManager.INSTANCE, FlyDatabaseManager.MESSAGE_STATUS.getDeliveredMsgStatuses(this.messageId), arrayList);
        FlyExtensions.addData(this.responseMap, arrayList);
        ec.d0_2 scope = ec.d0_2.p;
        lc.f dispatcher = ec.P_2.a;
        // Deliver the response on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new ParticipantsSuccessResponse(this.callback, this.responseMap, null), 2);
        return ya.A_2.a;
    }
}
