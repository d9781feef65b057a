package com.norroria.api;

import com.norroria.R;

import com.norroria.flycommons.Constants;
import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Requests all groups from the server and hands the reply, with params and callback, to
 * GroupManager$getAllGroups$1$1.
 */
public final class FetchAllGroupsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public FetchAllGroupsCoroutine(HashMap params, FlyCallback callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.params = params;
        this.callback = callback;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FetchAllGroupsCoroutine(this.params, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FetchAllGroupsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The domain comes from formatting the fly_sample_domain resource with the group host, so
        // the host only appears if that string has a placeholder for it.
        FlyXMPP.getXMPPController().getGroups(String.format(ChatManager.INSTANCE.getApplicationContext().getString(R.string.fly_sample_domain), Constants.getGroupHost()), new GroupManager$getAllGroups$1$1(this.params, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
