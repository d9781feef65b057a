package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends a delete group request over XMPP for groupJid.
 */
public final class DeleteGroupRequest  extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public DeleteGroupRequest(String groupJid, HashMap params, FlyCallback callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.groupJid=groupJid;
        this.params=params;
        this.callback = callback;
    }
    public final String groupJid;
    public final HashMap params;
    public final FlyCallback callback;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion)  {
        return new DeleteGroupRequest(groupJid, params, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteGroupRequest)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // No result is reported here. params and callback go to the GroupManager$deleteGroup$1$1
        // listener, which is left to answer the caller.
        FlyXMPP.getXMPPController().sendDeleteGroup(this.groupJid, new GroupManager$deleteGroup$1$1(this.params, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
