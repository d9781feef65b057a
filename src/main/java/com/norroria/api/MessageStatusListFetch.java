package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the status list of one group message, adds it to responseMap and reports success through
 * MessageSuccessResponse.
 */
public final class MessageStatusListFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final String messageId;
    public final FlyCallback callback;
    public final HashMap responseMap;

    public MessageStatusListFetch(String str, FlyCallback flyCallback, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.messageId = str;
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation messageStatusListFetch = new MessageStatusListFetch(this.messageId, this.callback, this.responseMap, continuation);
        return messageStatusListFetch;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MessageStatusListFetch) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // An invalid message returns here with the map untouched; the callback was handed to the
        // check.
        if (!GroupManager.INSTANCE.isValidGroupMessage(this.messageId, this.callback)) {
            return kotlin.Unit.INSTANCE;
        }
        // updateMessageStatusList fills this list, which starts empty on each run.
        ArrayList arrayList = new ArrayList();
        GroupManager.INSTANCE.updateMessageStatusList(arrayList, this.messageId);
        FlyExtensions.addData(this.responseMap, arrayList);
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        lc.f dispatcher = ec.P_2.a;
        // Deliver the response on the main dispatcher
        ec.F_2.D(scope, jc.o.a.h(), null, new MessageSuccessResponse(this.callback, this.responseMap, null), 2);
        return kotlin.Unit.INSTANCE;
    }
}
