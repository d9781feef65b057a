/*
 * Writes one key/value pair through TokenStore.putPreference inside a coroutine body. It is the
 * task that TokenWriteLauncher launches. The call runs directly in invokeSuspend, so it executes
 * on whatever dispatcher the launching scope supplies.
 */
package app.garrevex;

import store.TokenStore;

import app.coroutines.CoroutineState;

import com.norroria.shadow.stetho.inspector.protocol.module.ResultKt;

import continuations.Continuation2;

import lambdas.SuspendLambda2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.Unit;

public final class TokenPrefWriter extends SuspendLambda2 implements Function2 {
    public final String key;
    public final String value;

    /**
     * The key and value are stored as given, and create copies them into each new instance.
     */
    public TokenPrefWriter(final String str, final String str2, final Continuation2 continuation) {
        super(2, continuation);
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        return new TokenPrefWriter(this.key, this.value, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((TokenPrefWriter) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The true flag is passed the same way on every call. Any exception from the store
        // propagates out of invokeSuspend.
        TokenStore.putPreference(this.key, this.value, true);
        return Unit.INSTANCE;
    }
}
