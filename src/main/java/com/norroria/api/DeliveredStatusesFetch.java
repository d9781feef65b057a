package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flydatabase.FlyDatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Collects the delivered statuses of one group message into a new list, stores it in responseMap
 * and reports success.
 */
public final class DeliveredStatusesFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final String messageId;
    public final FlyCallback callback;
    public final HashMap responseMap;

    public DeliveredStatusesFetch(String str, FlyCallback flyCallback, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.messageId = str;
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation deliveredStatusesFetch = new DeliveredStatusesFetch(this.messageId, this.callback, this.responseMap, continuation);
        return deliveredStatusesFetch;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeliveredStatusesFetch) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // On a failed check nothing is added or queued here; the callback is handed to the check
        // itself.
        if (!GroupManager.INSTANCE.isValidGroupMessage(this.messageId, this.callback)) {
            return kotlin.Unit.INSTANCE;
        }
        // The list starts empty on each run, so only this message's delivered statuses go into it.
        ArrayList arrayList = new ArrayList();
        GroupManager.INSTANCE.addDeliveredStatusesToList(FlyDatabaseManager.MESSAGE_STATUS.getDeliveredMsgStatuses(this.messageId), arrayList);
        FlyExtensions.addData(this.responseMap, arrayList);
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        lc.f dispatcher = ec.P_2.a;
        // Deliver the response on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new ParticipantsSuccessResponse(this.callback, this.responseMap, null), 2);
        return kotlin.Unit.INSTANCE;
    }
}
