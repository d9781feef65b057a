/*
 * Completes a roster fetch successfully for a FlyCallback from inside a coroutine. When run, it
 * logs a verbose line under the FlyCore tag. It then adds the roster, as a profile-details list
 * from FlyCore.INSTANCE, to the map through FlyExtensions.addData, and calls flyResponse with
 * true, null and that map.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.LogMessage;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RosterDataSuccessCall extends SuspendLambda implements Function2 {

    public final HashMap map;

    public final FlyCallback callback;

    public RosterDataSuccessCall(HashMap map, FlyCallback flyCallback, Continuation continuation) {
        super(2, continuation);
        this.map = map;
        this.callback = flyCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RosterDataSuccessCall(this.map, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RosterDataSuccessCall) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        LogMessage.v("FlyCore", "#profile #contact #NewContacts getRoster success");
        // The data is added before the callback so the callback finds the roster list in the map;
        // the list is read when the coroutine runs, so it reflects the roster at that moment.
        FlyExtensions.addData(this.map, FlyCore.INSTANCE.getRosterListAsProfileDetailsList$NorroRia_release());
        this.callback.flyResponse(true, null, this.map);
        return Unit.INSTANCE;
    }
}
