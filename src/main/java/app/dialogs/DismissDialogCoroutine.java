/*
 * Coroutine step that marks one session as DISMISSED. invoke makes a fresh copy through create and
 * runs invokeSuspend on that copy. invokeSuspend passes the stored context and sessionKey to
 * ArrayListFactory.setStatus.
 */
package app.dialogs;

import Ca.f;

import Ea.i;

import android.content.Context;

import com.norroria.shadow.stetho.inspector.protocol.module.t;

import helpers.ArrayListFactory;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import status.Status;

import ya.A_2;

public final class DismissDialogCoroutine extends i implements Function2 {
    public final Context context;
    public final String sessionKey;

    public DismissDialogCoroutine(String sessionKey, Context context, f continuation) {
        super(2, continuation);
        this.sessionKey = sessionKey;
        this.context = context;
    }

    @Override
    public final f create(Object obj, f continuation) {
        return new DismissDialogCoroutine(sessionKey, context, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores its first argument, so only p2 carries into the copy; either cast throws
        // ClassCastException if its argument has another type.
        return ((DismissDialogCoroutine) create((CoroutineScope) p1, (f) p2)).invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        t.i(obj);
        ArrayListFactory.setStatus(context, sessionKey, Status.DISMISSED);
        return A_2.a;
    }
}
