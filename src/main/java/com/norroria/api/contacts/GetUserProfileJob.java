package com.norroria.api.contacts;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Asks the XMPP controller for a profile. The answer reaches the callback later through
 * ContactManager$getUserProfile$1$1.
 */
public final class GetUserProfileJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final String jid;

    public final boolean forceRefresh;

    public final HashMap extraMap;

    public final FlyCallback callback;

    public GetUserProfileJob(String jid, boolean forceRefresh, HashMap extraMap, FlyCallback callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.jid = jid;
        this.forceRefresh = forceRefresh;
        this.extraMap = extraMap;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetUserProfileJob) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GetUserProfileJob(jid, forceRefresh, extraMap, callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // This job never calls the callback itself. forceRefresh goes only to the controller,
        // while jid goes to both the controller and the listener.
        FlyXMPP.getXMPPController().getProfile(jid, forceRefresh, new ContactManager$getUserProfile$1$1(jid, extraMap, callback));
        return kotlin.Unit.INSTANCE;
    }
}
