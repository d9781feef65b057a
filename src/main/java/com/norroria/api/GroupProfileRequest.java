package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Asks the XMPP controller for the profile of groupJid. The callback is never called here;
 * groupJid, responseMap and callback go to the listener passed along.
 */
public final class GroupProfileRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final String groupJid;
    public final HashMap responseMap;
    public final FlyCallback callback;

    public GroupProfileRequest(String str, HashMap hashMap, FlyCallback flyCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.groupJid = str;
        this.responseMap = hashMap;
        this.callback = flyCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation groupProfileRequest = new GroupProfileRequest(this.groupJid, this.responseMap, this.callback, continuation);
        return groupProfileRequest;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GroupProfileRequest) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // This method returns right after the request is handed over.
        FlyXMPP.getXMPPController().getGroupProfile(this.groupJid, new GroupManager$getGroupProfile$1$1(this.groupJid, this.responseMap, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
