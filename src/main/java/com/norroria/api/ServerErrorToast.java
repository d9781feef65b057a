/*
 * Shows a fixed server-error text as a short Android toast through ChatManager's application
 * context. It runs as the body of a coroutine and captures no state.
 */
package com.norroria.api;

import android.widget.Toast;

import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ServerErrorToast extends Ea.i implements Function2{
    public ServerErrorToast(Ca.f completion) {
        super(2, completion);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new ServerErrorToast(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServerErrorToast)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // The text is a literal, not a string resource, so it appears the same in every locale.
        String message = "Server error, kindly try again later";
        Toast.makeText(ChatManager.INSTANCE.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        return ya.A_2.a;
    }
}
