/*
 * Shows the message carried by a CallLogUpdateResponse as a short Android toast, using
 * ChatManager's application context, as the body of a coroutine.
 */
package com.norroria.api;

import android.widget.Toast;

import com.norroria.flynetwork.model.callupdate.CallLogUpdateResponse;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CallLogErrorToast extends Ea.i implements Function2 {
    public CallLogErrorToast(CallLogUpdateResponse response, Ca.f completion) {
        super(2, completion);
        this.response = response;
    }
    public final CallLogUpdateResponse response;

    @Override
    public final Ca.f create(Object value, Ca.f completion ) {
        return new CallLogErrorToast(response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create pairs a new instance holding the same response with the given completion, and
        // invokeSuspend runs on that copy.
        return ((CallLogErrorToast)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // getMessage() is read when the block runs, not when it is built, so the toast shows
        // whatever the response holds at that moment.
        Toast.makeText(ChatManager.INSTANCE.getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        return ya.A_2.a;
    }
}
