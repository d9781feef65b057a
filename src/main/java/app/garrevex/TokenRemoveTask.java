/*
 * Deletes one key through TokenStore.removePreference inside a coroutine body. It is the task that
 * TokenRemoveLauncher launches.
 */
package app.garrevex;

import app.coroutines.CoroutineState;

import continuations.Continuation2;

import lambdas.SuspendLambda2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.Unit;

import com.norroria.shadow.stetho.inspector.protocol.module.ResultKt;

import store.TokenStore;

public final class TokenRemoveTask extends SuspendLambda2 implements Function2 {
    public final String key;

    public TokenRemoveTask(final String str, final Continuation2 continuation) {
        super(2, continuation);
        this.key = str;
    }

    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        return new TokenRemoveTask(this.key, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((TokenRemoveTask) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The key is passed exactly as captured, with no null or empty check here. Any exception
        // from the store leaves invokeSuspend unchanged.
        TokenStore.removePreference(this.key);
        return Unit.INSTANCE;
    }
}
